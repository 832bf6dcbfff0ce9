/*
 * Receives ad lifecycle events, each with its AdInfo: load failure, cancellation or success, page
 * readiness, URL actions and landing-page closing.
 */
package cn.domob.b.callback;

import android.webkit.WebView;

import cn.domob.ads.AdInfo;

public interface AdCallback {

	public void onLoadFailed(AdInfo ad);

	public void onPageReady(String url, WebView view, AdInfo ad);

	public void onUrlAction(String url, String title, AdInfo ad);

	public void onAdLoaded(AdInfo ad);

	public void onLoadCancel(AdInfo ad);

	public void onLandingPageClosed(AdInfo ad);

}
