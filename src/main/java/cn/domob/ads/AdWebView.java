/*
 * WebView for a template page, with JavaScript and file access on and a background colour from the
 * caller. Navigation and load results go through AdWebViewClient; load errors and completion are
 * only logged here.
 */
package cn.domob.ads;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 积分墙模板的 WebView：页面的每次跳转都交给 urlOverrideListener 处理，不在 WebView 中打开。
 */
class AdWebView extends WebView {
	static AdLogger logger = new AdLogger(AdWebView.class.getSimpleName());

	boolean hasError = false;
	UrlOverrideListener urlOverrideListener;
	UrlListener urlListener;

	AdWebView(Context context, int backgroundColor) {
		super(context);
		setBackgroundColor(backgroundColor);
		WebSettings settings = getSettings();
		settings.setJavaScriptEnabled(true);
		// the template is loaded from file://
		settings.setAllowFileAccess(true);
		setWebViewClient(new AdWebViewClient(this));
	}

	void onLoadError() {
		logger.error("Template page failed to load.");
	}

	void onLoadComplete() {
		logger.debug("Template page loaded.");
	}

	/** 在页面中执行一段 JS */
	void runScript(String script) {
		// Loading a javascript: URL runs the script in the page already shown instead of
		// navigating away from it.
		loadUrl("javascript:" + script);
	}
}
