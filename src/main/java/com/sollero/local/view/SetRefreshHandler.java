package com.sollero.local.view;

import android.os.Handler;
import android.os.Message;

/**
 * 安装新下载的apk
 */
class SetRefreshHandler extends Handler {
	final SetActivity	activity;

	SetRefreshHandler(SetActivity setActivity) {
		this.activity = setActivity;
	}

	@Override
	public void handleMessage(Message message) {
		this.activity.installnew();
	}
}
