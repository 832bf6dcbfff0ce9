package com.sollero.local.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class LikeHandler extends Handler{

	final XiufangyanActivity activity;
	
	LikeHandler(XiufangyanActivity a){
	activity = a;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.emojiTabsLayout.setVisibility(View.INVISIBLE);
	}

}
