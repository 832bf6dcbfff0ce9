/*
 * Scroll listener attached by FriendsPagerAdapter for tab 0 or 1 when no cached rows exist. It
 * loads the tab's friends into the page's invite and list layouts once the bottom is reached. The
 * first load uses the true flag. Later loads use false and depend on indexid, which chooses
 * readindex or writeindex as the end marker.
 */
package com.sollero.local.view;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.Toast;

class TabScrollListener implements android.widget.AbsListView.OnScrollListener {
	final FriendsPagerAdapter	parent;
	/**
	 * Tab index, 0 or 1, that selects the counter in indexes and the list in itemlist.
	 */
	private final int		index;

	TabScrollListener(FriendsPagerAdapter pagerAdapter, int index) {
		this.parent = pagerAdapter;
		this.index = index;
	}

	@Override
	public void onScroll(AbsListView absListView, int position, int pageSize,
			int totalCount) {
		// Requires the shared arm and the last item in view; clearing the arm below allows one
		// load per arm.
		if (this.parent.activity.isNewCreat && position + pageSize == totalCount) {
			parent.activity.indexes[index]++;
			this.parent.activity.isNewCreat = false;
			// A counter of 0 after the increment marks the first load.
			if (parent.activity.indexes[index] == 0) {
				this.parent.activity.loadMyFriends(
						this.parent.activity.table_invite,
						this.parent.activity.table_me,
						this.parent.activity.itemlist[index], index, true);
			} else {
				// indexid picks the end marker: 0 checks readindex and 1 checks writeindex. Any
				// other value does nothing, though the counter has already advanced and the arm is
				// cleared.
				if (parent.activity.indexid == 0) {
					if (this.parent.activity.readindex == 0) {
						this.parent.activity.loadMyFriends(
								this.parent.activity.table_invite,
								this.parent.activity.table_me,
								this.parent.activity.itemlist[index], index,
								false);
						Log.e("a ==== ", index + "");
					}else{
						Toast.makeText(this.parent.activity, "已是最后一页", Toast.LENGTH_SHORT).show();
					}
				} else
					if (parent.activity.indexid == 1) {
						 if(this.parent.activity.writeindex == 0){
							this.parent.activity.loadMyFriends(
									this.parent.activity.table_invite,
									this.parent.activity.table_me,
									this.parent.activity.itemlist[index],
									index, false);
						 }else{
							Toast.makeText(this.parent.activity, "已是最后一页", Toast.LENGTH_SHORT).show();
						 }
					} 
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int state) {
	}
}
