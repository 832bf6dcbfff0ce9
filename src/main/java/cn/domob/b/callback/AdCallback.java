package cn.domob.b.callback;

import android.webkit.WebView;

import cn.domob.ads.AdInfo;

public interface AdCallback {

	public void onAdFailed(AdInfo ad);

	public void onPageReady(String url, WebView view, AdInfo ad);

	public void onUrlAction(String url, String title, AdInfo ad);

	public void onAdLoaded(AdInfo ad);

	public void onAdClicked(AdInfo ad);

	public void onAdClosed(AdInfo ad);

}
