/*
 * Performs the same payment call as AlipayPayThread. VipCheckResponseHandler starts it when the
 * VIP status request fails, so payment goes ahead without the status check, and the result still
 * reaches PaymentHandler as message 1.
 */
package com.sollero.local.view;

import android.os.Message;

import com.alipay.android.app.sdk.AliPay;

class AlipayRetryThread extends Thread {

	final VipCheckResponseHandler parent;
	private final String orderInfo;
	AlipayRetryThread(VipCheckResponseHandler v, String info) {
		parent = v;
		orderInfo = info;
	}

	@Override
	public void run() {
		AliPay alipay = new AliPay(parent.parent.activity, parent.parent.handler);
		String result = alipay.pay(orderInfo);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = result;
		parent.parent.handler.sendMessage(msg);
	}

}
