/*
 * Pull-to-refresh ListView with a load-more trigger and sound cues. A state byte in the header
 * drives it: 0 while pulled less than the threshold, 1 once past it, and 2 while refreshing.
 * onTouchEvent feeds the drag distance to onPull, which sizes the header and switches between 0
 * and 1. Lifting the finger in state 1 calls beginRefresh, and the caller ends the refresh with
 * finishRefresh. Reaching the last row calls loadMore, and further calls are blocked until
 * finishLoadMore clears loadingMore.
 */
package com.sollero.local.myview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.sollero.local.R;
import com.sollero.local.listener.PagingListener;
import com.sollero.local.util.AppState;
import com.sollero.local.util.DensityUtil;

/**
 *@explain 刷新ListView
 */ 
public class MyListView extends ListView implements AbsListView.OnScrollListener {
	FooterView footer;
	RefreshHeader header;
	float lastY = 0;
	Context context;
	private PagingListener refreshListener;
	public boolean loadingMore;
	/**
	 * 60 dp in pixels; a header at least this tall when the finger lifts starts a refresh.
	 */
	private int pullThreshold;
	boolean pulling = false;
	boolean refreshing = false;
	private float pullRatio = 2.5f;
	
	public MyListView(Context context) {
		super(context);
		
		init(context);
	}
	
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public void beginRefresh() {
		
		// 状态 2：正在刷新
		header.setState((byte) 2);
		// Holds the header at threshold height during the refresh; state 2 is set first so that
		// onPull leaves it unchanged.
		onPull(pullThreshold);
		
		if (refreshListener != null) {
			playPullSound();
			refreshListener.onRefresh();
			refreshing = true;
		}
		
	}
	
	public void onPull(float y) {
		// Sets the height, then, unless the header is refreshing (state 2), picks state 1 at or
		// above the threshold and state 0 below it; onPull never enters state 2.
		header.setViewHeight((int) (y));
		// 根据高度判断，看是否需要松开刷新
		if (header.getSTATE() != 2) {
			if (header.getHeight() < pullThreshold)
				header.setState((byte) 0);
			else if (header.getHeight() >= pullThreshold)
				header.setState((byte) 1);
		}
	}
	
	public void init(Context context) {
		footer = new FooterView(context);
		header = new RefreshHeader(context);
		this.addHeaderView(header);
		pullThreshold = DensityUtil.dpToPx(context, 60);
		
		this.context = context;
		this.setOnScrollListener(this);
	}
	
	public void finishRefresh() {
		header.setState((byte) 0);
		onPull(-header.getHeadHeight());
		header.reset();
		playReleaseSound();
		refreshing = false;
	}
	
	public void loadMore() {
		
		if (refreshListener != null) {
			
			playPullSound();
			refreshListener.onLoadMore();
			loadingMore = true;
			
		}
	}
	
	public void finishLoadMore() {
		if (loadingMore) {
			playReleaseSound();
			loadingMore = false;
		}
	}
	
	public void hideFooter() {
		this.removeFooterView(footer);
	}
	
	public void showFooter() {
		this.addFooterView(footer);
		
	}
	
	void playPullSound() {
		
		// Sounds play only after a touch has set pulling; each time, the player held in AppState
		// is stopped and replaced.
		if (pulling) {
			AppState.stopSound();
			AppState.mediaPlayer = MediaPlayer.create(this.context, R.raw.pull_sound);
			AppState.mediaPlayer.start();
		}
	}
	public PagingListener getOnRefursh() {
		return refreshListener;
	}
	
	
	void playReleaseSound() {
		
		if (pulling) {
			AppState.stopSound();
			AppState.mediaPlayer = MediaPlayer.create(this.context,
					R.raw.release_sound);
			AppState.mediaPlayer.start();
			// Cleared so that one gesture yields at most one release sound.
			pulling = false;
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Load-more runs once the last row is visible. loadingMore blocks repeats until
		// finishLoadMore.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& !loadingMore) {
			loadMore();
			
			
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean res = true;
		// A lastY of 0 marks that no gesture is in progress; the first event of a gesture records
		// its y, which stays the anchor until ACTION_UP resets it.
		if (lastY == 0) {
			lastY = event.getY();
			pulling = true;
		}
		
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				return super.onTouchEvent(event);
				
			case MotionEvent.ACTION_MOVE:
				// 计算下拉高度
				float y = event.getY();
				// Measured from the gesture's first y, so the header height equals the whole drag:
				// at density 2 the threshold is 120 px, so a 100 px drag stays in state 0 and a
				// 150 px drag moves to state 1.
				float distance = y - lastY;
				// 当列头不在刷新状态，且列表第一项（列头）可见时，正数表示下拉，记录列头高度
				if (header.getSTATE() != 2
				// listview第一个是header
						&& this.getFirstVisiblePosition() == 0
						&& distance > 0) {
					
					onPull(distance);
					// Returns true without calling super, so the list does not scroll while the
					// header is pulled.
					break;
				}
				
				res = super.onTouchEvent(event);
				break;
				
			case MotionEvent.ACTION_UP:
				lastY = 0;
				switch (header.getSTATE()) {
					case 0:
						onPull(0);
						res = super.onTouchEvent(event);
						break;
					case 1:
						beginRefresh();
						res = super.onTouchEvent(event);
						break;
					// 处于刷新状态
					default:
						res = super.onTouchEvent(event);
						break;
				}
				break;

			default:
				res = super.onTouchEvent(event);
				break;
		}
		
		return res;
	}
	
	public void setOnRefursh(PagingListener onRefursh) {
		this.refreshListener = onRefursh;
	}
	
}
