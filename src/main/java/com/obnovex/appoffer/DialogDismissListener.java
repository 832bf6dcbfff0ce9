package com.obnovex.appoffer;

import android.content.DialogInterface;
import android.webkit.WebChromeClient;
import android.widget.VideoView;

/**
 * A full-screen video's dialog closed: stops the video and gives the page its view back.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
	final VideoView videoView;
	final WebChromeClient.CustomViewCallback customViewCallback;

	DialogDismissListener(VideoView videoView, WebChromeClient.CustomViewCallback customViewCallback) {
		this.videoView = videoView;
		this.customViewCallback = customViewCallback;
	}

	public void onDismiss(DialogInterface dialog) {
		// Playback stops before the callback, so the page gets its view back with the video
		// already stopped.
		videoView.stopPlayback();
		// The callback may be null. The video is stopped either way.
		if (customViewCallback != null)
			customViewCallback.onCustomViewHidden();
	}
}
