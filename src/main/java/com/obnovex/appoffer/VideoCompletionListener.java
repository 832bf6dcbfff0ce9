package com.obnovex.appoffer;

import android.media.MediaPlayer;

/**
 * The offer page's full-screen video ended: closes its dialog.
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	final AppWebChromeClient client;

	VideoCompletionListener(AppWebChromeClient client) {
		this.client = client;
	}

	public void onCompletion(MediaPlayer mp) {
		if (client.host.videoDialog != null)
			client.host.videoDialog.dismiss();
	}
}
