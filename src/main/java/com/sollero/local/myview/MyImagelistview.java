/*
 * ListView with an image header that grows while the user drags down at the top, and a load-more
 * trigger at the end of the list. init adds the header and registers the view as its own scroll
 * listener. onScroll calls loadMore, which calls the PagingListener's onLoadMore and sets
 * loadingMore. Move events raise the header 10 px at a time, up to the height of its image plus
 * its label, and lifting the finger sets the header to 400 dp.
 */
package com.sollero.local.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.sollero.local.listener.PagingListener;
import com.sollero.local.util.DensityUtil;

/**
* @explain 自定义图片版本的刷新ListView
*/ 
public class MyImagelistview extends ListView implements AbsListView.OnScrollListener {
	FooterView footer;
	ImageHeader headerView;
	float lastY = 0;
	Context context;
	private PagingListener refreshListener;
	public boolean loadingMore;
	/**
	 * Header height applied on every finger lift: 400 dp converted to pixels for the screen
	 * density.
	 */
	private int headerThreshold;
	boolean touching = false;
	boolean loading = false;
	private float pullRatio = 2.5f;
	
	public MyImagelistview(Context context) {
		super(context);
		
		init(context);
	}
	
	public MyImagelistview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	/**
	 * Clears only the loading flag; loadingMore, which gates onScroll, is left as it is.
	 */
	public void stopLoading() {
		this.resetFooter();
		loading = false;
	}
	
	public void setHeaderHeight(float y) {
		headerView.setViewHeight((int) (y));
	}
	
	public void init(Context context) {
		footer = new FooterView(context);
		headerView = new ImageHeader(context);
		this.addHeaderView(headerView);
		
		headerThreshold = DensityUtil.dpToPx(context, 400);
		
		this.context = context;
		this.setOnScrollListener(this);
	}
	
	void prepareRefresh() {
		
	}
	
	void resetFooter() {
		
	}
	
	public void loadMore() {
		// Without a listener nothing happens and loadingMore stays false.
		if (refreshListener != null) {
			prepareRefresh();
			refreshListener.onLoadMore();
			loadingMore = true;
		}
	}
	public PagingListener getOnRefursh() {
		return refreshListener;
	}
	
	public ImageHeader getview(){
		return headerView;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Fires when the last row is visible. loadingMore then blocks repeats until it is cleared
		// through the public field.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& !loadingMore) {
			loadMore();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				Log.i("---------------", "down");
				// Keeps the previous event's y, so each move yields only its own step.
				lastY = event.getY();
				touching = true;
				break;
			case MotionEvent.ACTION_UP:
				// Sets the header to 400 dp, whatever height the drag reached.
				this.setHeaderHeight(headerThreshold);
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = event.getY() - lastY;
				lastY = event.getY();
				Log.i("----aa------",
						headerView.getBottom() + "---" );
				// The header grows by a fixed 10 px per downward move event, not by the distance
				// moved, and only while the header row is the first visible item.
				if (this.getFirstVisiblePosition() == 0 && deltaY > 0) {
					// 下拉时逐步拉高列头，最多到其内容高度
					if (headerView.getHeadHeight() < headerView.imageView.getHeight()+headerView.labelView.getHeight()
							-DensityUtil.dpToPx(context, 3)) {
						this.setHeaderHeight(headerView.getHeadHeight() + 10);
						
					}
				}
				break;
		}
		// Every event still goes to super, so the list keeps scrolling while the header grows.
		return super.onTouchEvent(event);
	}
	@SuppressLint("NewApi")
	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {
		// Allows up to 55 dp of vertical overscroll and keeps the horizontal limit passed in.
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY,
				scrollRangeX, scrollRangeY, maxOverScrollX,
				DensityUtil.dpToPx(context, 55), isTouchEvent);
	}
	
	public void setOnRefursh(PagingListener onRefursh) {
		this.refreshListener = onRefursh;
	}
	
}
