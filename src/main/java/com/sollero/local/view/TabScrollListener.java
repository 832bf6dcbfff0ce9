package com.sollero.local.view;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.Toast;

class TabScrollListener implements android.widget.AbsListView.OnScrollListener {
	final FriendsPagerAdapter	parent;
	private final int		index;

	TabScrollListener(FriendsPagerAdapter pagerAdapter, int index) {
		this.parent = pagerAdapter;
		this.index = index;
	}

	@Override
	public void onScroll(AbsListView absListView, int position, int pageSize,
			int totalCount) {
		if (this.parent.activity.firstLoad && position + pageSize == totalCount) {
			parent.activity.friendCursors[index]++;
			this.parent.activity.firstLoad = false;
			if (parent.activity.friendCursors[index] == 0) {
				this.parent.activity.loadFriends(
						this.parent.activity.shareLayout,
						this.parent.activity.friendsLayout,
						this.parent.activity.listViews[index], index, true);
			} else {
				if (parent.activity.currentTab == 0) {
					if (this.parent.activity.offsetA == 0) {
						this.parent.activity.loadFriends(
								this.parent.activity.shareLayout,
								this.parent.activity.friendsLayout,
								this.parent.activity.listViews[index], index,
								false);
						Log.e("a ==== ", index + "");
					}else{
						Toast.makeText(this.parent.activity, "已是最后一页", Toast.LENGTH_SHORT).show();
					}
				} else
					if (parent.activity.currentTab == 1) {
						 if(this.parent.activity.offsetB == 0){
							this.parent.activity.loadFriends(
									this.parent.activity.shareLayout,
									this.parent.activity.friendsLayout,
									this.parent.activity.listViews[index],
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
