/*
 * ViewPager that shares touches with the horizontal scroller held statically by MainActivity.
 */
package com.sollero.local.myview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sollero.local.wxapi.MainActivity;

/**
 *@explain 自定义viewpager
 */ 
public class Myviewpager extends ViewPager {
	
	public Myviewpager(Context context) {
		super(context);
	}
	
	public Myviewpager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	/**
	 * Tests the raw touch point against the scroller's global visible rectangle.
	 */
	public boolean isTouchInsideMain(MotionEvent event) {  
        final Rect bounds = new Rect();  
        MainActivity.horizontalScroller.getGlobalVisibleRect(bounds);  
        return bounds.contains((int) event.getRawX(), (int) event.getRawY());  
    }  
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		boolean super_return = false;
		// Inside the scroller, the scroller and its parents are told not to intercept and the
		// pager may claim the gesture; outside it, the pager never intercepts and the scroller may
		// intercept again.
		if (isTouchInsideMain(event)) {
			MainActivity.horizontalScroller.requestDisallowInterceptTouchEvent(true);
			super_return = super.onInterceptTouchEvent(event);
		} else {
			MainActivity.horizontalScroller.requestDisallowInterceptTouchEvent(false);
		}
		return super_return;
	}
}
