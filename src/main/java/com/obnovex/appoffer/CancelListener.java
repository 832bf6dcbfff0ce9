package com.obnovex.appoffer;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * A page's confirm dialog cancelled.
 */
class CancelListener implements DialogInterface.OnCancelListener {
	final AppWebChromeClient client;
	private final JsResult result;

	CancelListener(AppWebChromeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	public void onCancel(DialogInterface dialog) {
		result.cancel();
	}
}
