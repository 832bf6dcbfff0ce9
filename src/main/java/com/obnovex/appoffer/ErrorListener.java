package com.obnovex.appoffer;

import android.media.MediaPlayer;

/**
 * The wall's full-screen video failed: closes its dialog.
 */
class ErrorListener implements MediaPlayer.OnErrorListener {
	final VideoChromeClient client;

	ErrorListener(VideoChromeClient client) {
		this.client = client;
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (client.activity.dialog != null)
			client.activity.dialog.dismiss();
		return true;
	}
}
