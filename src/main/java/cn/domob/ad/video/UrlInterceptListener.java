/*
 * Receives each URL that the ad WebView blocks from loading itself.
 */
package cn.domob.ad.video;

public interface UrlInterceptListener {
  void onUrlIntercepted(String url);
}
