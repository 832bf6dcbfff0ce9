/*
 * Scroll listener for the second friends tab, attached by FriendsTabClickListener. It mirrors the
 * first-tab listener but uses indexes[1], the writeindex end marker, and the views stored in
 * layoutnull[1] and itemlist[1].
 */
package com.sollero.local.view;

import android.widget.AbsListView;
import android.widget.Toast;

class SecondTabScrollListener implements
		android.widget.AbsListView.OnScrollListener {
	final FriendsTabClickListener		parent;

	SecondTabScrollListener(FriendsTabClickListener tabsClickListener) {
		this.parent = tabsClickListener;
	}

	@Override
	public void onScroll(AbsListView absListView, int position, int pageSize,
			int totalCount) {
		// Fires once per arm, when the last visible row is the list's last item.
		if (this.parent.activity.isNewCreat && position + pageSize == totalCount) {
			parent.activity.indexes[1]++;
			this.parent.activity.isNewCreat = false;
			// A counter of 0 right after the increment means this is the first load, which uses
			// the true flag.
			if (parent.activity.indexes[1] == 0) {
				this.parent.activity.loadMyFriends(
						this.parent.activity.layoutnull[1][0],
						this.parent.activity.layoutnull[1][1],
						this.parent.activity.itemlist[1], 1, true);
			} else if(this.parent.activity.writeindex == 0){
				this.parent.activity.loadMyFriends(
						this.parent.activity.layoutnull[1][0],
						this.parent.activity.layoutnull[1][1],
						this.parent.activity.itemlist[1], 1, false);
			}else{
				Toast.makeText(this.parent.activity, "已是最后一页", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int state) {
	}
}
