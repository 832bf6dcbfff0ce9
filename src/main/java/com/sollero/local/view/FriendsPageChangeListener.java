package com.sollero.local.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.sollero.local.R;

class FriendsPageChangeListener implements ViewPager.OnPageChangeListener{

	final MyFriendsActivity activity;

	FriendsPageChangeListener(MyFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// While scrolling, the underline follows the page under the finger. The previous tab's
		// underline is hidden only when it is a different tab, and settedindexid records which tab
		// shows it.
		activity.indexid = arg0;
		activity.item_table[activity.indexid].findViewById(R.id.f3_underscore).setVisibility(View.VISIBLE);
		if(activity.settedindexid!=activity.indexid){
			activity.item_table[activity.settedindexid].findViewById(R.id.f3_underscore).setVisibility(View.GONE);
		}
		activity.setTableTop(activity.indexid);
		activity.settedindexid = activity.indexid;
	}

	@Override
	public void onPageSelected(int arg0) {
		// A pending invite selection is reset on page change.
		activity.clearInviteSelection();
		activity.settedindexid = activity.indexid;
		activity.indexid = arg0;
	}
}
