/*
 * Keeps links tapped in the score description page inside the same WebView instead of handing them
 * to another app.
 */
package com.dranero.escore.scorewall;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class DescWebViewClient extends WebViewClient{
	final ScoreDialogHelper owner;
	
	DescWebViewClient(ScoreDialogHelper instance) {
		this.owner = instance;
	}

	/**
	 * Returning true after loadUrl tells the WebView that this load is already handled.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
