/*
 * Shows a short "binding, please wait" toast on the activity given at construction for every
 * message it handles, whatever the message holds.
 */
package com.sollero.local.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BindingHandler extends Handler {

	final BangDingActivity activity;

	BindingHandler(BangDingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Toast.makeText(activity, "绑定中，请稍后...", Toast.LENGTH_SHORT)
				.show();
	}
}
