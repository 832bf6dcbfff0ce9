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
		// underline is hidden only when it is a different tab, and loadedTab records which tab
		// shows it.
		activity.currentTab = arg0;
		activity.tabViews[activity.currentTab].findViewById(R.id.f3_underscore).setVisibility(View.VISIBLE);
		if(activity.loadedTab!=activity.currentTab){
			activity.tabViews[activity.loadedTab].findViewById(R.id.f3_underscore).setVisibility(View.GONE);
		}
		activity.scrollToTab(activity.currentTab);
		activity.loadedTab = activity.currentTab;
	}

	@Override
	public void onPageSelected(int arg0) {
		// A pending invite selection is reset on page change. Selected rows get their first icon
		// back, the counter returns to zero and the flags are dropped.
		if(activity.tipText.getVisibility() == View.VISIBLE){
			activity.tipText.setVisibility(View.GONE);
			for(int i=0;i<activity.loadedFlags.length;i++){
				if(activity.loadedFlags[i]){
					activity.currentList.getChildAt(i).findViewById(R.id.f2_iv_addicon1).setVisibility(View.VISIBLE);
					activity.currentList.getChildAt(i).findViewById(R.id.f2_iv_addicon2).setVisibility(View.GONE);
				}
			}
			activity.tipText.setText("邀请(0)");
			activity.loadedFlags = null;
		}
		activity.loadedTab = activity.currentTab;
		activity.currentTab = arg0;
	}
}
