package com.sollero.local.view;

import android.view.View;

import com.sollero.local.R;

/**
 * Moves the underline to the tapped tab, scrolls the strip and the pager to pageIndex, and clears
 * a pending invite selection as a swipe does.
 */
class TabClickListener2 implements View.OnClickListener {

	final MyFriendsActivity activity;
	private final int pageIndex;

	TabClickListener2(MyFriendsActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onClick(View arg0) {
		// Tapping the tab that is already current keeps its underline visible.
		if(activity.loadedTab != pageIndex){
			activity.tabViews[activity.loadedTab].findViewById(R.id.f3_underscore).setVisibility(View.GONE);
		}
		arg0.findViewById(R.id.f3_underscore).setVisibility(View.VISIBLE);
		activity.scrollToTab(pageIndex);
		if(activity.tipText.getVisibility() == View.VISIBLE){
			activity.tipText.setVisibility(View.GONE);
			activity.tipText.setText("邀请(0)");
			for(int i=0;i<activity.loadedFlags.length;i++){
				if(activity.loadedFlags[i]){
					activity.currentList.getChildAt(i).findViewById(R.id.f2_iv_addicon1).setVisibility(View.VISIBLE);
					activity.currentList.getChildAt(i).findViewById(R.id.f2_iv_addicon2).setVisibility(View.GONE);
				}
			}
			activity.loadedFlags = null;
		}
		activity.loadedTab = pageIndex;
		activity.pager.setCurrentItem(pageIndex);
	}

}
