/*
 * Answers a page's JavaScript confirm dialog as accepted when this button is tapped, whatever
 * button index arrives.
 */
package com.obnovex.appoffer;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * "确定" on a page's confirm dialog.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
	final AppWebChromeClient client;
	private final JsResult result;

	ConfirmClickListener(AppWebChromeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	public void onClick(DialogInterface dialog, int which) {
		result.confirm();
	}
}
