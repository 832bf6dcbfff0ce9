package com.sollero.local.view;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

	final MyFriendsActivity activity;

	BackClickListener2(MyFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		// An empty getname skips showPlatformUser; the screen finishes either way.
		if(!"".equals(activity.getname))activity.showPlatformUser(activity.getname);
		activity.finish();
	}
}
