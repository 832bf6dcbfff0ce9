/*
 * Counts trial plays for users whose VIP flag is 0, once per message received, and keeps the count
 * through PrefUtils. Whenever the count read before the increment is a multiple of 5, including 0,
 * it shows a dialog whose buttons are handled by OpenVipListener and DismissDialogListener.
 */
package com.sollero.local.util;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

class PlayCountHandler extends Handler {
	final PlayButtonListener owner;

	PlayCountHandler(PlayButtonListener listener) {
		super();
		this.owner = listener;
	}

	public void handleMessage(Message paramMessage) {
		Log.i("-----------", PrefUtils.getVip(owner.context) + "---");
		if (PrefUtils.getVip(this.owner.context) == 0) {
			Log.i("------------", PrefUtils.getPlayCount(this.owner.context) + "---");
			// For example, counts 0, 5 and 10 show the dialog; the increment comes after, so the
			// next message sees 1, 6 or 11.
			if (PrefUtils.getPlayCount(this.owner.context) % 5 == 0) {
				AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.owner.context);
				TextView localTextView = new TextView(this.owner.context);
				localTextView.setText("您已经试听了1000次,需要购买Vip吗?");
				localBuilder.setView(localTextView);
				localBuilder.setPositiveButton("确定", new OpenVipListener(this));
				localBuilder.setNegativeButton("取消", new DismissDialogListener(this));
				localBuilder.show();
			}
			PrefUtils.savePlayCount(this.owner.context, 1 + PrefUtils.getPlayCount(this.owner.context));
		}
	}
}
