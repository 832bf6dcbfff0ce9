/*
 * ListView that measures its full content height, so every row is laid out instead of scrolled, as
 * needed when it sits inside another scrolling parent.
 */
package com.sollero.local.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
* @explain 自定义高度的ListView
*/ 
public class Gaomylistview extends ListView {
	
	public Gaomylistview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public Gaomylistview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public Gaomylistview(Context context) {
		super(context);
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A spec's size field holds 30 bits, so MAX_VALUE>>2 is the largest size it can carry, and
		// AT_MOST lets ListView add up the heights of all rows.
		heightMeasureSpec=MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>>2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
