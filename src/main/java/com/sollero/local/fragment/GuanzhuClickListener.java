/*
 * Opens the follow list (type 2) or fan list (type 3). It first refreshes the fragment's counts
 * from preferences, and a zero count shows a short toast and stops. Any other type skips the
 * check. The intent carries type, isMe and the device id under sbh.
 */
package com.sollero.local.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.view.GuanzhuActivity;

class GuanzhuClickListener implements View.OnClickListener {
	final Fragment4 fragment;

	int type;
	int isMe;

	public GuanzhuClickListener(Fragment4 fragment, int type, int isMe) {
		this.fragment = fragment;
		this.type = type;
		this.isMe = isMe;
	}

	@Override
	public void onClick(View paramView) {
		fragment.followCount = PrefUtils.getGuanzhu(fragment.context);
		fragment.fansCount = PrefUtils.getFansCount(fragment.context);
		switch (type) {
		case 2:
			if (0 == fragment.followCount) {
				Toast localToast2 = Toast.makeText(
						fragment.context, "您还没有关注", 0);
				localToast2.show();
				return;
			}
			break;
		case 3:
			if (0 == fragment.fansCount) {
				Toast localToast1 =Toast.makeText(
						fragment.context, "您还没有粉丝", 0);
				localToast1.show();
				return;
			}
			break;
		}
		fragment.intent = new Intent(fragment.context,
				GuanzhuActivity.class);
		fragment.intent.putExtra("type", type);
		fragment.intent.putExtra("isme", isMe);
		// AppState.telephonyManager must be set before a click; String.valueOf turns a null device
		// id into the text null.
		fragment.intent.putExtra("sbh", String.valueOf(AppState.telephonyManager.getDeviceId()));
		fragment.startActivity(fragment.intent);
	}
}
