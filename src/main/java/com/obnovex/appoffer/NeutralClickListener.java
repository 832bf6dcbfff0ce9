package com.obnovex.appoffer;

import android.content.DialogInterface;
import android.webkit.JsResult;

/**
 * "取消" on a page's confirm dialog.
 */
class NeutralClickListener implements DialogInterface.OnClickListener {
	final AppWebChromeClient client;
	private final JsResult result;

	NeutralClickListener(AppWebChromeClient client, JsResult result) {
		this.client = client;
		this.result = result;
	}

	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
