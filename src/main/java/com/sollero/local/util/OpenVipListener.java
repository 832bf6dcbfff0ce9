/*
 * Positive-button listener for the play-count dialog. It reaches the Context through
 * PlayCountHandler and its PlayButtonListener, and opens VipActivity.
 */
package com.sollero.local.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.sollero.local.view.VipActivity;

class OpenVipListener implements DialogInterface.OnClickListener {
	final PlayCountHandler owner;

	OpenVipListener(PlayCountHandler handler) {
		this.owner = handler;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		Intent localIntent = new Intent(this.owner.owner.context, VipActivity.class);
		this.owner.owner.context.startActivity(localIntent);
	}
}
