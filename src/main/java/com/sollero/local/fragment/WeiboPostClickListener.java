/*
 * Copies the trimmed signature into the header text and AppState.signature, sends a profile edit
 * request labelled by binding type, then hides the panel.
 */
package com.sollero.local.fragment;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;

class WeiboPostClickListener implements View.OnClickListener {
	final Fragment4 fragment;

	WeiboPostClickListener(Fragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		Fragment4.headerView.signatureText.setText(fragment.signatureInput.getText().toString()
				.trim());
		AppState.signature = fragment.signatureInput.getText().toString().trim();
		// Even binding ids, 0 included, send the first platform label and odd ids send the second,
		// so 2 or 4 pick the first and 1 or 3 the second. The bare response handler does nothing
		// with the reply.
		if (PrefUtils.getBindingId(fragment.context) % 2 == 0) {
			ApiClient.postProfile(fragment.context,
					"edit", 0L, "腾讯微博", "", new JsonHttpResponseHandler());
		} else {
			ApiClient.postProfile(fragment.context,
					"edit", 0L, "新浪微博", "", new JsonHttpResponseHandler());
		}
		// Hides the panel without clearing the input.
		fragment.signaturePanel.setVisibility(View.GONE);
	}
}
