package com.sollero.local.view;

import android.view.View;

import com.sollero.local.R;

/**
 * Moves the underline to the tapped tab, scrolls the strip and the pager to pageIndex, and clears
 * a pending invite selection as a swipe does.
 */
class FriendsTabStripClickListener implements View.OnClickListener {

	final MyFriendsActivity activity;
	private final int pageIndex;

	FriendsTabStripClickListener(MyFriendsActivity activity, int pageIndex) {
		this.activity = activity;
		this.pageIndex = pageIndex;
	}

	@Override
	public void onClick(View arg0) {
		// Tapping the tab that is already current keeps its underline visible.
		if(activity.settedindexid != pageIndex){
			activity.item_table[activity.settedindexid].findViewById(R.id.f3_underscore).setVisibility(View.GONE);
		}
		arg0.findViewById(R.id.f3_underscore).setVisibility(View.VISIBLE);
		activity.setTableTop(pageIndex);
		if(activity.text_null.getVisibility() == View.VISIBLE){
			activity.text_null.setVisibility(View.GONE);
			activity.text_null.setText("邀请(0)");
			for(int i=0;i<activity.isFirstIn.length;i++){
				// Row i is drawn, if at all, as child i less the first visible position.
				View row = activity.list.getChildAt(i - activity.list.getFirstVisiblePosition());
				if(activity.isFirstIn[i] && row != null){
					row.findViewById(R.id.f2_iv_addicon1).setVisibility(View.VISIBLE);
					row.findViewById(R.id.f2_iv_addicon2).setVisibility(View.GONE);
				}
			}
			activity.isFirstIn = null;
		}
		activity.settedindexid = pageIndex;
		activity.friend_view_pager.setCurrentItem(pageIndex);
	}

}
