/*
 * Starts a purchase of one VipActivity item. It builds and signs the AliPay order, then checks VIP
 * status. VipCheckResponseHandler, the pay threads and PaymentHandler then carry out the payment
 * and handle its result.
 */
package com.sollero.local.view;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.sollero.local.R;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PayResultHolder;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.util.RsaSigner;

import java.net.URLEncoder;

class VipPurchaseClickListener implements View.OnClickListener {

	final VipActivity activity;
	private final int index;
	/**
	 * Created once per listener and bound to index, so every payment started from this button
	 * reports to the same handler.
	 */
	Handler handler;
	VipPurchaseClickListener(VipActivity v, int i) {
		activity = v;
		index = i;
		handler = new PaymentHandler(this, index);
	}
	
	@Override
	public void onClick(View v) {
		if (!AppState.isNetworkAvailable(activity)) {
			Toast.makeText(activity, activity.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
			return;
		}
		try {
			// index picks the name and price of the item, and the same index later decides between
			// VIP and points.
			String orderInfo = PrefUtils.buildPayOrderInfo(
					activity.itemNames[index],
					activity.itemPrices[index]);
			
			String sign = RsaSigner.sign(orderInfo, "YOUR_RSA_PRIVATE_KEY");
			// The signature is URL-encoded and appended as sign="..." followed by the sign type
			// parameter.
			sign = URLEncoder.encode(sign);
			orderInfo += "&sign=\"" + sign + "\"&"
					+ PrefUtils.getSignTypeParam();
			
			// The shared result is cleared so that no result from an earlier payment remains when
			// this one starts.
			PayResultHolder.result = null;
			ApiClient.getVipStatus(activity,
					new VipCheckResponseHandler(this, orderInfo));
		} catch (Exception e) {
			// Any failure while building or signing the order prints the stack trace, and no
			// request is sent.
			e.printStackTrace();
		}
	}
}
