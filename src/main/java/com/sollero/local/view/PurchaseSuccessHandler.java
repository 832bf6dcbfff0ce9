/*
 * Handles the server's reply to a reported purchase. It congratulates the user, then either adds
 * points or marks the user as VIP, and it logs a Umeng event for each item.
 */
package com.sollero.local.view;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.sollero.local.fragment.Fragment5;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;

import org.json.JSONObject;

class PurchaseSuccessHandler extends JsonHttpResponseHandler {

	private final int index;
	final PaymentHandler parent;

	PurchaseSuccessHandler(PaymentHandler p, int i) {
		parent = p;
		index = i;
	}
	
	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);
		Toast.makeText(parent.parent.activity,
				"恭喜你购买成功，现在可以尽情享用所有的方言拉~", Toast.LENGTH_SHORT)
				.show();
		// Indices 3 to 5 buy points. The activity's itemDurations entry at index % 3 is added to
		// AppState.retryCount, saved, and shown on both score labels, so index 4 adds
		// itemDurations[1].
		if (index >= 3) {
			AppState.retryCount += parent.parent.activity.itemDurations[index % 3];
			PrefUtils.saveScore(parent.parent.activity,
					AppState.retryCount);
			Fragment5.jifenText.setText(String
					.valueOf(AppState.retryCount));
			MainActivity.jifenText.setText(String
					.valueOf(AppState.retryCount));
		} else {
			// Indices 0 to 2 set the saved VIP flag to 1.
			PrefUtils.saveVip(parent.parent.activity, 1);
			MobclickAgent.onEvent(parent.parent.activity, "buyVIP");//通知vip有效事件到友盟
		}
		// Each index from 0 to 5 has its own event name, and any other index logs nothing here.
		switch (index) {
		case 0:
			MobclickAgent.onEvent(parent.parent.activity, "购买");
			break;
		case 1:
			MobclickAgent.onEvent(parent.parent.activity, "购买2");
			break;
		case 2:
			MobclickAgent.onEvent(parent.parent.activity, "购买3");
			break;
		case 3:
			MobclickAgent.onEvent(parent.parent.activity, "购买4");
			break;
		case 4:
			MobclickAgent.onEvent(parent.parent.activity, "购买5");
			break;
		case 5:
			MobclickAgent.onEvent(parent.parent.activity, "购买6");
			break;

		}

	}

}
