/*
 * Hosts the ad page's full-screen video. onShowCustomView lays the video over the page and records
 * it in AdState, and onHideCustomView removes it through AdState.onPlaybackEnded.
 */
package com.obnovex.adsdk;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Plays the ad page's full-screen video over the page; VideoCompletionListener or the page
 * ends it.
 */
final class PlayerHost extends WebChromeClient
{
	WebView webView;

	PlayerHost(WebView view)
	{
		webView = view;
	}

	public final void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback)
	{
		// Only a VideoView focused inside a FrameLayout gets a completion listener; any other
		// custom view ends only when the page calls onHideCustomView.
		if (view instanceof FrameLayout && ((FrameLayout) view).getFocusedChild() instanceof VideoView)
			((VideoView) ((FrameLayout) view).getFocusedChild()).setOnCompletionListener(new VideoCompletionListener(this));
		AdState.videoView = view;
		AdState.videoCallback = callback;
		AdState.isPlaying = true;
		((ViewGroup) webView.getParent()).addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public final void onHideCustomView()
	{
		AdState.onPlaybackEnded(webView);
		AdState.isPlaying = false;
	}
}
