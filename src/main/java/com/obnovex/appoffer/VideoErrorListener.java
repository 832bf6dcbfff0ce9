package com.obnovex.appoffer;

import android.media.MediaPlayer;

/**
 * The offer page's full-screen video failed: closes its dialog.
 */
class VideoErrorListener implements MediaPlayer.OnErrorListener {
	final AppWebChromeClient client;

	VideoErrorListener(AppWebChromeClient client) {
		this.client = client;
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		if (client.host.videoDialog != null)
			client.host.videoDialog.dismiss();
		return true;
	}
}
