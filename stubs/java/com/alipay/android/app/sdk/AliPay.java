// Stand-in for Alipay's old mobile payment SDK (com.alipay.android.app.sdk.AliPay), a billing
// service: nothing is paid. pay answers in Alipay's result format, resultStatus={6001} (the payer
// left without paying), unless a test has called payNext: then that one payment answers
// resultStatus={9000} (paid), with the order in result.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
	private static boolean payNext;

	public AliPay(Activity activity, Handler handler) {
	}

	/** For a test only: the next payment is made. */
	public static synchronized void payNext() {
		payNext = true;
	}

	public String pay(String orderInfo) {
		synchronized (AliPay.class) {
			if (payNext && orderInfo != null && orderInfo.length() > 0) {
				payNext = false;
				return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
			}
		}
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
