/*
 * Switches the friends screen to this listener's fixed tab. It moves the underline from the tab
 * recorded in settedindexid to the clicked one, updates the tab header and clears any invite
 * selection. It then records the tab and pages the ViewPager to it.
 */
package com.sollero.local.view;

import android.view.View;

import com.sollero.local.R;

class FriendsTabStripClickListener implements View.OnClickListener {

	final MyFriendsActivity activity;
	private final int pageIndex;

	FriendsTabStripClickListener(MyFriendsActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onClick(View arg0) {
		// The old underline is hidden only when another tab held it, so clicking the current tab
		// leaves it shown.
		if(activity.settedindexid != pageIndex){
			activity.item_table[activity.settedindexid].findViewById(R.id.f3_underscore).setVisibility(View.GONE);
		}
		arg0.findViewById(R.id.f3_underscore).setVisibility(View.VISIBLE);
		activity.setTableTop(pageIndex);
		activity.clearInviteSelection();
		activity.settedindexid = pageIndex;
		// settedindexid is updated before paging, so page-change callbacks fired by setCurrentItem
		// see the new tab.
		activity.friend_view_pager.setCurrentItem(pageIndex);
	}

}
