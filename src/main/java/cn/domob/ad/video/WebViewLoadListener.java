/*
 * Receives the outcome of an AdWebView load: failure, success or timeout.
 */
package cn.domob.ad.video;

public interface WebViewLoadListener {
  void onLoadFailed(AdWebView webView);
  void onLoadFinished(AdWebView webView);
  void onLoadTimedOut(AdWebView webView);
}
