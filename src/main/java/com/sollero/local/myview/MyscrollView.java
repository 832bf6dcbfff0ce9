/*
 * ScrollView that can be pulled up to 65 px past its top and springs back on release.
 * onScrollChanged stores the vertical offset, which is negative while the view is overscrolled.
 * During such drags the top view shifts along with it, and lifting the finger scrolls everything
 * back to 0. setViews must be called before any drag past the top.
 */
package com.sollero.local.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 *@explain 可下拉回弹的scrollview
 */
public class MyscrollView extends ScrollView {
	MyscrollView scrollView;
	View topView, bottomView;
	int scrollY = 0;

	public MyscrollView(Context context) {
		super(context);
		init(context);
	}

	public MyscrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyscrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	void init(Context context) {
		this.setHorizontalFadingEdgeEnabled(false);
		this.setVerticalFadingEdgeEnabled(false);
		scrollView = this;
	}

	public void setViews(View top, View bottom) {
		this.topView = top;
		this.bottomView = bottom;
	}
	void adjustContent() {
		// Integer math truncates toward zero: a scrollY of -50 gives -50/5*6 = -60.
		topView.scrollTo(0, scrollY / 5 * 6);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		scrollY = t;

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean res = false;
		if (scrollY < 0) {
			// The up event is consumed here without reaching super, and false is returned.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				scrollView.smoothScrollTo(0, 0);
				bottomView.scrollTo(0, 0);
				topView.scrollTo(0, 0);
				return res;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				
				if (scrollY > -65)
					adjustContent();
			}
			
		}

		res = super.onTouchEvent(event);
		return res;
	}

	@SuppressLint("NewApi")
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {
		// 65 px of vertical overscroll, the same bound that the move check uses.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX, 65, isTouchEvent);
	}

}
