/*
 * ScrollView that forwards each change of scroll offset to an optional OnScrollChangedListener,
 * passing itself with the new and old positions.
 */
package com.sollero.local.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.sollero.local.listener.OnScrollChangedListener;

/**
* @explain 自定义的ScrollView
*/ 
public class MyjiazaiScrollView extends ScrollView {
	
	private OnScrollChangedListener scrollViewListener=null;
	public MyjiazaiScrollView(Context context) {
		super(context);
	}
	
	public MyjiazaiScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
    }

	public MyjiazaiScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// Runs after super, so the listener sees the view already scrolled; with no listener set,
		// only the base class handles the change.
		if(scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}

	/*
	 * 设置滚动接口
	 */ 
	public void setScrollViewListener(OnScrollChangedListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}
	
}
