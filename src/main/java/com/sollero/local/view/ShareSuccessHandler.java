/*
 * Shows the 邀请成功 toast for any message. It reaches the activity through the share listener and its
 * invite listener.
 */
package com.sollero.local.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ShareSuccessHandler extends Handler {
	final ShareActionListener listener; 
	ShareSuccessHandler(ShareActionListener shareActionListener){
		this.listener = shareActionListener;
	}
	@Override
	public void handleMessage(Message msg) {
		Toast.makeText(listener.outer.activity, "邀请成功", Toast.LENGTH_SHORT)
		.show();
	}
}
