package com.sollero.local.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Hides the share tabs of XiufangyanActivity on any message, the same change that
 * ShareTabsClickListener makes on a click.
 */
class ShareTabsHideHandler extends Handler{

	final XiufangyanActivity activity;
	
	ShareTabsHideHandler(XiufangyanActivity a){
	activity = a;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.shareTabsLayout.setVisibility(View.INVISIBLE);
	}

}
