package com.sollero.local.view;

import android.view.View;

/**
 * Back button of MyFriendsActivity; the activity always finishes.
 */
class FriendsBackClickListener implements View.OnClickListener {

	final MyFriendsActivity activity;

	FriendsBackClickListener(MyFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// An empty getname skips showPlatformUser; the screen finishes either way.
		if(!"".equals(activity.getname))activity.showPlatformUser(activity.getname);
		activity.finish();
	}
}
