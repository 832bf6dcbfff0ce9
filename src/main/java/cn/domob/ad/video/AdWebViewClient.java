/*
 * Turns WebView page callbacks into the owning AdWebView's loadFinished and loadFailed flags and
 * its load notifications. Every link the page tries to open goes to the player's URL listener
 * instead of being navigated.
 */
package cn.domob.ad.video;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {

  final AdWebView player;

  AdWebViewClient(AdWebView player) {
    super();
    this.player = player;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    AdWebView.log.verbose("onPageFinished");
    
    // The page-finished callback can still arrive after onReceivedError has set loadFailed, so a
    // failed load is reported as a failure again rather than as a success.
    if (player.loadFailed) {
      player.notifyLoadFailed();
    } else {
      player.loadFinished = true;
      player.notifyLoadFinished();
    }
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    AdWebView.log.verbose("onPageStarted");
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description,
      String failingUrl) {
    super.onReceivedError(view, errorCode, description, failingUrl);
    AdWebView.log.verbose("onReceivedError");
    player.loadFailed = true;
    player.notifyLoadFailed();
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    StringBuilder sb = new StringBuilder();
    sb.append("webview intercepted url: ").append(url);
    AdWebView.log.debug(sb.toString());
    
    if(null != player.urlInterceptListener) {
      player.urlInterceptListener.onUrlIntercepted(url);
    }
    // Returning true stops the WebView from loading the URL itself, even when no listener is set.
    return true;
  }
}
