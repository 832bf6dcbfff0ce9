package com.obnovex.appoffer;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * "取消" on a page's confirm or prompt dialog, or the dialog cancelled.
 */
class CancelListener implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {
	final AppWebChromeClient client;
	private final JsResult result;

	CancelListener(AppWebChromeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	public void onCancel(DialogInterface dialog) {
		// The page waits until its JsResult is confirmed or cancelled. Dismissing the dialog
		// cancels it.
		result.cancel();
	}

	public void onClick(DialogInterface dialog, int which) {
		// The cancel button gives the page the same answer as dismissing the dialog.
		result.cancel();
	}
}
