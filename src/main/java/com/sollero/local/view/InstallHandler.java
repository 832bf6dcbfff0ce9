/*
 * Handler that asks the settings activity to install the downloaded package when any message
 * arrives, whatever its what.
 */
package com.sollero.local.view;

import android.os.Handler;
import android.os.Message;

/**
 * 安装新下载的apk
 */
class InstallHandler extends Handler {
	final SetActivity	activity;

	InstallHandler(SetActivity setActivity) {
		this.activity = setActivity;
	}

	@Override
	public void handleMessage(Message message) {
		this.activity.installnew();
	}
}
