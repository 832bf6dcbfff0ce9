package com.obnovex.appoffer;

import android.app.Dialog;
import android.media.MediaPlayer;

/**
 * A full-screen video of the wall or of an offer page ended or failed: closes its dialog.
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
	final Dialog dialog;

	VideoCompletionListener(Dialog dialog) {
		this.dialog = dialog;
	}

	public void onCompletion(MediaPlayer mp) {
		dialog.dismiss();
	}

	/**
	 * Returning true marks the error handled, so MediaPlayer does not also call onCompletion.
	 */
	public boolean onError(MediaPlayer mp, int what, int extra) {
		dialog.dismiss();
		return true;
	}
}
