/*
 * Receives the AliPay result posted by the payment threads and, when the result contains 9000,
 * reports the purchase to the server.
 */
package com.sollero.local.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sollero.local.util.ApiClient;
import com.sollero.local.util.PayResultHolder;
import com.sollero.local.util.PrefUtils;

class PaymentHandler extends Handler {

	final VipPurchaseClickListener parent;
	private final int index;

	PaymentHandler(VipPurchaseClickListener v, int i) {
		parent = v;
		index = i;
	}

	@Override
	public void handleMessage(Message msg) {
		// Every message stores its obj in PayResultHolder.result before the switch, including
		// messages with codes that are not handled.
		PayResultHolder.result = (String) msg.obj;
		switch (msg.what) {
		case 1: {
			String result = PayResultHolder.getResult();
			if (result != null) {
				if (result.contains("9000")) {
					// index carries two values: index % 3 is the item within its group and index /
					// 3 is the group, so index 4 sends 1 and 1. Any other non-null result is shown
					// as a toast.
					ApiClient.buyItem(parent.activity, index % 3, index / 3,
							PrefUtils.generateTradeNo(),
							new PurchaseSuccessHandler(this, index));
				} else {
					Toast.makeText(parent.activity, result, Toast.LENGTH_SHORT)
							.show();
				}
			}
			break;
		}
		default:
			break;
		}
	}

}
