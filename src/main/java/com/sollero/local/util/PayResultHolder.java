package com.sollero.local.util;

/**
 * Holds the last result string the payment flow reported, or null while a payment is pending.
 */
public class PayResultHolder {
	/**
	 * Process-wide static, so readers must handle null for a pending payment.
	 */
	public static String result = null;

	public static String getResult() {
		return result;
	}
}
