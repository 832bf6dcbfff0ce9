package cn.domob.ad.video;

import android.content.Context;
import android.webkit.WebView;

import cn.domob.ads.AdLogger;

/**
 * WebView for landing and detail pages. Every navigation goes to urlInterceptListener instead of
 * loading; a page that neither finishes nor fails within timeoutSeconds is reported as timed out.
 */
public class AdWebView extends WebView {
  static AdLogger log = new AdLogger(AdWebView.class.getSimpleName());

  boolean loadFailed = false;
  boolean loadFinished = false;
  int timeoutSeconds = 20;
  boolean stopOnTimeout = true;
  public UrlInterceptListener urlInterceptListener;
  public WebViewLoadListener loadListener;

  public AdWebView(Context context) {
    super(context);
    getSettings().setJavaScriptEnabled(true);
    getSettings().setGeolocationEnabled(true);
    setWebViewClient(new AdWebViewClient(this));
    setWebChromeClient(new GeolocationChromeClient(this));
  }

  @Override
  public void loadUrl(String url) {
    // Reset before the new load starts, so state left by the previous page is not taken as this
    // load's outcome.
    loadFailed = false;
    loadFinished = false;
    super.loadUrl(url);
    // Each loadUrl call starts its own timeout thread.
    new LoadTimeoutThread(this).start();
  }

  /**
   * Each notify method does nothing when no loadListener is set.
   */
  void notifyLoadFailed() {
    if (loadListener != null) {
      loadListener.onLoadFailed(this);
    }
  }

  void notifyLoadFinished() {
    if (loadListener != null) {
      loadListener.onLoadFinished(this);
    }
  }

  void notifyLoadTimeout() {
    if (loadListener != null) {
      loadListener.onLoadTimedOut(this);
    }
  }
}
