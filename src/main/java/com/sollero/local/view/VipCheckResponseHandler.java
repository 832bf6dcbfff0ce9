/*
 * Handles the VIP status check made before a payment, then starts an AliPay payment thread whether
 * the check succeeds or fails.
 */
package com.sollero.local.view;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VipCheckResponseHandler extends JsonHttpResponseHandler {

	final VipPurchaseClickListener parent;
	private final String orderInfo;

	VipCheckResponseHandler(VipPurchaseClickListener vipPurchaseClickListener,
			String orderInfo) {
		parent = vipPurchaseClickListener;
		this.orderInfo = orderInfo;
	}

	@Override
	public void onFailure(Throwable throwable) {
		// When the request fails, the payment still starts, through AlipayRetryThread.
		new AlipayRetryThread(this, orderInfo).start();
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		// code starts at 0, so a reply without an integer code is treated as not VIP.
		int code = 0;
		try {
			code = jsonObject.getInt("code");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Code 1 saves the VIP flag and shows a toast, and the payment below starts whatever the
		// code is.
		if (code == 1) {
			Toast.makeText(parent.activity, "您已经是vip了！", Toast.LENGTH_SHORT)
					.show();
			PrefUtils.saveVip(parent.activity, 1);
		}
		new AlipayPayThread(this, orderInfo).start();
	}

}
