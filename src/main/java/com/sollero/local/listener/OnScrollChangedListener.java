package com.sollero.local.listener;

import com.sollero.local.myview.MyjiazaiScrollView;

/**
 * Told by MyjiazaiScrollView after each change of its scroll position.
 */
public interface OnScrollChangedListener {
	/**
	 * x and y are the new scroll offsets; oldx and oldy are the previous ones.
	 */
	public void onScrollChanged(MyjiazaiScrollView scrollView, int x, int y, int oldx, int oldy);
}
