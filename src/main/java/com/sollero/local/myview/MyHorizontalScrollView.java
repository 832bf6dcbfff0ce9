/*
 * Horizontal scroller that settles at one of two offsets, 0 or contentWidth minus edgeWidth, and
 * slides a content view in parallax while it is dragged. setup must run first to supply the views
 * and the width. onScrollChanged picks the settle target from the current offset, move events
 * shift the content view, and the up event snaps to the target. The static isAtStart records which
 * side was last chosen.
 */
package com.sollero.local.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * @explain 图片的横向scroll
 * 
 */
public class MyHorizontalScrollView extends HorizontalScrollView {
	private final String TAG = "MyHorizontalScrollView";
	private MyHorizontalScrollView scrollView;
	int contentWidth;
	private int edgeWidth;
	
	View leftView, contentView;
	
	private int targetScroll = 0;
	/**
	 * Static, so one value is shared by all instances, and scrollToTarget sets it true only when
	 * the target is 0.
	 */
	public static boolean isAtStart = true;

	/**
	 * Toggles sides: from the far side the target becomes 0, otherwise it becomes the far offset.
	 */
	public void refreshTarget() {
		if (!isAtStart) {
			targetScroll = 0;
		} else {
			targetScroll = contentWidth - edgeWidth;
		}
		scrollToTarget();
	}
	public MyHorizontalScrollView(Context context) {
		super(context);
		init(context);
	}
	
	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public MyHorizontalScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	void init(Context context) {
		setHorizontalFadingEdgeEnabled(false);
		setVerticalFadingEdgeEnabled(false);
		this.scrollView = this;
	}
	
	public void setup(View left, View content, int contentWidth) {
		
		this.contentWidth = contentWidth;
		this.leftView = left;
		this.contentView = content;
		
		// Integer math: a contentWidth of 500 gives 500/5*2 = 200, so the far settle offset is
		// 300.
		edgeWidth = this.contentWidth / 5 * 2;
		
		
	}
	
	public void scrollToTarget() {
		if (targetScroll == 0)
			isAtStart = true;
		else
			isAtStart = false;
		scrollView.smoothScrollTo(targetScroll, 0);
		contentView.scrollTo(0, 0);
	
	}
	
	// 调节图片以跟上侧滑
	int offset = 0, scrollX = 0;
	
	void adjustContent() {
		// With contentWidth 500, scrollX 0 shifts the content by 200, and scrollX 300 shifts it by
		// 200 - 300/3*2 = 0, so the content drifts back as the scroller moves.
		contentView.scrollTo(contentWidth / 5 * 2 - scrollX / 3 * 2, 0);
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		//判断页面滑到的位置，算出抬手后要滚动到的目标
		scrollX = l;
		// With contentWidth 500, an offset of 150 settles at 0 and an offset of 250 settles at
		// 300.
		if (l < edgeWidth) {
			targetScroll = 0;
		} else {
			targetScroll = contentWidth - edgeWidth;
			if (!isAtStart) {
				if (l < contentWidth - edgeWidth) {// 到了允许滑动的范围
					
					if (l > contentWidth - edgeWidth * 2) {
						targetScroll = contentWidth - edgeWidth;
					} else {
						targetScroll = 0;
					}
					
				} else {
					targetScroll = contentWidth - edgeWidth;
				}
			}
			
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean res = false;
		// The up event is not passed to super, so the snap replaces any fling and false is
		// returned.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			scrollToTarget();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			adjustContent();
			res = super.onTouchEvent(event);
		} else {
			res = super.onTouchEvent(event);
		}
		return res;
	}
	
	@SuppressLint("NewApi")
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {
		// A maxOverScrollX of 0 keeps drags from going past either end.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, 0, maxOverScrollY, isTouchEvent);
	}
	
}
