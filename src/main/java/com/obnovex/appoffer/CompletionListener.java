package com.obnovex.appoffer;

import android.media.MediaPlayer;

/**
 * The wall's full-screen video ended: closes its dialog.
 */
class CompletionListener implements MediaPlayer.OnCompletionListener {
	final VideoChromeClient client;

	CompletionListener(VideoChromeClient client) {
		this.client = client;
	}

	public void onCompletion(MediaPlayer mp) {
		if (client.activity.dialog != null)
			client.activity.dialog.dismiss();
	}
}
