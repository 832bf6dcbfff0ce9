/*
 * Builds a full-screen Dialog whose content is an AdWebView, starts loading url and maps the
 * view's callbacks onto AdCallback. create must come before any callback, since it sets webView
 * and the listeners. A finished page becomes onAdLoaded and onPageReady, and a failed or timed-out
 * page becomes onLoadFailed.
 */
package cn.domob.b.callback;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import cn.domob.ad.video.AdWebView;
import cn.domob.ad.video.UrlInterceptListener;
import cn.domob.ad.video.WebViewLoadListener;
import cn.domob.ads.AdInfo;

/**
 * 应用内浏览器：全屏 Dialog 中打开落地页，加载结果和关闭都告诉 AdCallback。
 * 页面中的 http 链接在本页打开，其他链接交给 AdCallback.onUrlAction。
 */
public class DetailDialog implements UrlInterceptListener, WebViewLoadListener {
	private Context context;
	private String url;
	private String title;
	private AdCallback callback;
	private AdInfo info;
	private AdWebView webView;
	/**
	 * Set once a page finishes, so a cancel after that is not reported as a load cancel.
	 */
	private boolean loaded = false;

	public DetailDialog(Context context, String url, String title, AdCallback callback, AdInfo info) {
		this.context = context;
		this.url = url;
		this.title = title;
		this.callback = callback;
		this.info = info;
	}

	public Dialog create() {
		Dialog dialog = new Dialog(context, android.R.style.Theme_NoTitleBar_Fullscreen);
		webView = new AdWebView(context);
		webView.urlInterceptListener = this;
		webView.loadListener = this;
		dialog.setContentView(webView);
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (!loaded) {
					callback.onLoadCancel(info);
				}
			}
		});
		// Dismiss follows every close, a cancel included, so onLandingPageClosed is reported even
		// after onLoadCancel.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				callback.onLandingPageClosed(info);
			}
		});
		webView.loadUrl(url);
		return dialog;
	}

	@Override
	public void onUrlIntercepted(String target) {
		// Both http and https links match and load in this same view.
		if (target.startsWith("http")) {
			webView.loadUrl(target);
		} else {
			callback.onUrlAction(target, title, info);
		}
	}

	@Override
	public void onLoadFailed(AdWebView view) {
		callback.onLoadFailed(info);
	}

	@Override
	public void onLoadFinished(AdWebView view) {
		loaded = true;
		callback.onAdLoaded(info);
		// The view's current URL is passed, which can differ from the starting url after followed
		// links.
		callback.onPageReady(view.getUrl(), view, info);
	}

	@Override
	public void onLoadTimedOut(AdWebView view) {
		// A timeout is reported the same way as a failure.
		callback.onLoadFailed(info);
	}
}
