/*
 * Answers a page's JavaScript prompt with the text in the dialog's input field when the button is
 * tapped; an empty field confirms an empty string rather than cancelling.
 */
package com.obnovex.appoffer;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

/**
 * "确定" on a page's prompt dialog: answers with the text typed.
 */
class PromptConfirmListener implements DialogInterface.OnClickListener {
	final AppWebChromeClient client;
	private final JsPromptResult result;
	private final EditText input;

	PromptConfirmListener(AppWebChromeClient client, JsPromptResult result, EditText input) {
		this.client = client;
		this.result = result;
		this.input = input;
	}

	public void onClick(DialogInterface dialog, int which) {
		result.confirm(input.getText().toString());
	}
}
