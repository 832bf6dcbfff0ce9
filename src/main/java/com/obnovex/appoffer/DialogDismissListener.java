package com.obnovex.appoffer;

import android.content.DialogInterface;

/**
 * The offer page's video dialog closed: stops the video and gives the page its view back.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
	final AppWebChromeClient client;

	DialogDismissListener(AppWebChromeClient client) {
		this.client = client;
	}

	public void onDismiss(DialogInterface dialog) {
		if (client.videoView != null)
			client.videoView.stopPlayback();
		if (client.customViewCallback != null)
			client.customViewCallback.onCustomViewHidden();
	}
}
