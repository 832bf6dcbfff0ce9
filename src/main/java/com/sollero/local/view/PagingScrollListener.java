/*
 * Loads the next page of fans when the Wodefenshi list is scrolled to its last row.
 */
package com.sollero.local.view;

import android.widget.AbsListView;
import android.widget.Toast;

class PagingScrollListener implements AbsListView.OnScrollListener{

	final Wodefenshi owner;
	
	PagingScrollListener(Wodefenshi w){
		owner = w;
	}
	@Override
	public void onScroll(AbsListView listView, int firstPos, int visibleCount,
			int totalCount) {
		// The last row is visible when firstPos + visibleCount equals totalCount. canLoadMore is
		// cleared before loading so that further scroll events cannot start a second request.
		if (owner.canLoadMore && firstPos + visibleCount == totalCount) {
			// 自动加载下一页
			owner.cursorPage++;
			owner.canLoadMore = false;
			if (owner.cursorPage == 0) {
				owner.loadFriends();
			} else {
				// Past the first page, loading goes on only while noMore is 0. Otherwise a toast
				// is shown, and cursorPage stays incremented.
				if (owner.noMore == 0) {
					owner.loadFriends();
				} else {
					Toast.makeText(owner, "已是最后一页", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}


}
