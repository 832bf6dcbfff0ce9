/*
 * Handles the server's reply to a submitted VIP code. Code 1 grants VIP, and any other code is
 * reported to the user as a wrong code.
 */
package com.sollero.local.view;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.util.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VipCodeResponseHandler extends JsonHttpResponseHandler {

	final VipQueryResponseHandler parent;

	VipCodeResponseHandler(VipQueryResponseHandler v) {
		parent = v;
	}

	@Override
	public void onFailure(Throwable throwable) {
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		try {
			if (jsonObject.getInt("code") == 1) {
				Toast.makeText(parent.parent.activity,
						"恭喜你获得一个月的VIP权限，现在可以尽情享用所有的方言拉~", Toast.LENGTH_SHORT)
						.show();
				// On success the VIP flag is saved as 1 and a Umeng buyVIP event is logged. The
				// input is then cleared and the coupon icon is set to its selected image.
				PrefUtils.saveVip(parent.parent.activity, 1);
				MobclickAgent.onEvent(parent.parent.activity, "buyVIP");// 通知vip有效事件到友盟
				parent.parent.activity.codeInput.setText("");
				parent.parent.activity.couponIcon
						.setBackgroundResource(R.drawable.vip_coupon_selected);
			} else {
				Toast.makeText(parent.parent.activity, "VIP特权码不正确",
						Toast.LENGTH_SHORT).show();
			}
		} catch (JSONException e) {
			// A reply without an integer code only prints the stack trace, and request failures
			// are ignored as well.
			e.printStackTrace();
		}
	}
}
