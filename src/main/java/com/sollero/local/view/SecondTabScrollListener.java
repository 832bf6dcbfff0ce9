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
		if (this.parent.activity.firstLoad && position + pageSize == totalCount) {
			parent.activity.friendCursors[1]++;
			this.parent.activity.firstLoad = false;
			if (parent.activity.friendCursors[1] == 0) {
				this.parent.activity.loadFriends(
						this.parent.activity.gridViews[1][0],
						this.parent.activity.gridViews[1][1],
						this.parent.activity.listViews[1], 1, true);
			} else if(this.parent.activity.offsetB == 0){
				this.parent.activity.loadFriends(
						this.parent.activity.gridViews[1][0],
						this.parent.activity.gridViews[1][1],
						this.parent.activity.listViews[1], 1, false);
			}else{
				Toast.makeText(this.parent.activity, "已是最后一页", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int state) {
	}
}
