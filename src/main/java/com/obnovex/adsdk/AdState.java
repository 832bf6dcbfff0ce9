package com.obnovex.adsdk;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The full-screen display in progress: whether one shows, which ad for which placement since
 * when, and the video the ad page is playing.
 */
final class AdState
{
	static boolean showing = false;

	/**
	 * True from onShowCustomView until onHideCustomView.
	 */
	static boolean isPlaying = false;

	static String placementId = "";

	static String adId = "";

	static long showTime = 0;

	static View videoView = null;

	static WebChromeClient.CustomViewCallback videoCallback = null;

	/** Takes the finished video off the ad page and gives the page its view back. */
	static void onPlaybackEnded(WebView webView)
	{
		// The video was added to the page's parent, so it is removed from there.
		if (videoView != null && webView != null && webView.getParent() instanceof ViewGroup)
			((ViewGroup) webView.getParent()).removeView(videoView);
		if (videoCallback != null)
			videoCallback.onCustomViewHidden();
		// Cleared, so a second call does nothing.
		videoView = null;
		videoCallback = null;
	}
}
