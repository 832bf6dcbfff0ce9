/*
 * WebView client that turns page events into calls on its AdWebView owner. A load error sets the
 * owner's error flag and calls onLoadError. Page finish calls onLoadError or onLoadComplete
 * depending on that flag. Link navigation goes to the owner's override listener, if set.
 */
package cn.domob.ads;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {
    final AdWebView owner;

    AdWebViewClient(AdWebView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView v, String url) {
        super.onPageFinished(v, url);
        AdWebView.logger.verbose("onPageFinished");
        if (owner.hasError) {
            owner.onLoadError();
        } else {
            owner.onLoadComplete();
        }
    }

    @Override
    public void onPageStarted(WebView v, String url, Bitmap bitmap) {
        super.onPageStarted(v, url, bitmap);
        AdWebView.logger.verbose("onPageStarted");
    }

    @Override
    public void onReceivedError(WebView v, int errorCode, String description,
            String failingUrl) {
        super.onReceivedError(v, errorCode, description, failingUrl);
        AdWebView.logger.verbose("onReceivedError");
        owner.hasError = true;
        owner.onLoadError();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (owner.urlOverrideListener != null) {
            owner.urlOverrideListener.onOverrideUrl((AdWebView) view, url);
        }
        // Returning true stops the WebView from loading the URL itself, so navigation happens only
        // if the listener acts on it.
        return true;
    }
}
