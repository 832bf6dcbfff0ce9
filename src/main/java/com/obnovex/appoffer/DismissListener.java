package com.obnovex.appoffer;

import android.content.DialogInterface;

/**
 * The wall's video dialog closed: stops the video and gives the page its view back.
 */
class DismissListener implements DialogInterface.OnDismissListener {
	final VideoChromeClient client;

	DismissListener(VideoChromeClient client) {
		this.client = client;
	}

	public void onDismiss(DialogInterface dialog) {
		if (client.videoView != null)
			client.videoView.stopPlayback();
		if (client.customViewCallback != null)
			client.customViewCallback.onCustomViewHidden();
	}
}
