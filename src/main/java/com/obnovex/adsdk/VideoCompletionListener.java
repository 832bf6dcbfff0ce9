/*
 * When playback completes, passes the host's web view to AdState.onPlaybackEnded, clears
 * AdState.isPlaying, then calls the page's adwoDoPlayVideoComplete script if a web view exists.
 */
package com.obnovex.adsdk;

import android.media.MediaPlayer;

final class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
	private PlayerHost host;
	
	VideoCompletionListener(PlayerHost ph)
	{
		host = ph;
	}
	
	public final void onCompletion(MediaPlayer arg)
	{
        AdState.onPlaybackEnded(host.webView);
        AdState.isPlaying = false;
		if(host.webView != null)
			host.webView.loadUrl("javascript:adwoDoPlayVideoComplete();");
	}
}
