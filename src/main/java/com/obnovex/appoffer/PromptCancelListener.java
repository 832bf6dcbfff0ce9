package com.obnovex.appoffer;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

/**
 * "取消" on a page's prompt dialog.
 */
class PromptCancelListener implements DialogInterface.OnClickListener {
	final AppWebChromeClient client;
	private final JsPromptResult result;

	PromptCancelListener(AppWebChromeClient client, JsPromptResult result) {
		this.client = client;
		this.result = result;
	}

	public void onClick(DialogInterface dialog, int which) {
		result.cancel();
	}
}
