/*
 * Loads every link the landing page follows into the same WebView, returning true so no other app
 * is asked to handle it.
 */
package com.dranero.escore.sdk.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the landing page's links in WebActivity's WebView.
 */
class LandingWebViewClient extends WebViewClient {
    final WebActivity activity;

    LandingWebViewClient(WebActivity activity) {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
