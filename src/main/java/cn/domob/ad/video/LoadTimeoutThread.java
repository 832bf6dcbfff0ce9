/*
 * Watches an AdWebView load from a background thread, polling once a second up to timeoutSeconds
 * and stopping early once loadFinished is set.
 */
package cn.domob.ad.video;

import android.app.Activity;

/**
 * 这个线程判断WebView加载超时。
 * 
 * <p>
 * 线程启动后，判断如下内容:
 * <ul>
 * <li>指定时间内是否出错</li>
 * <li>指定时间内加载是否完成</li>
 * </ul>
 * 
 */
class LoadTimeoutThread extends Thread {

  private int elapsedSeconds = 0;
  final AdWebView webView;

  LoadTimeoutThread(AdWebView webView) {
    super();
    this.webView = webView;
  }

  @Override
  public void run() {
    while (elapsedSeconds < webView.timeoutSeconds) {
      if (webView.loadFinished) {
        break;
      }
      try {
        Thread.sleep(1 * 1000);
        ++elapsedSeconds;
      } catch (InterruptedException e) {
        AdWebView.log.logException(e);
      }
    }
    // A timeout is reported only when the full count has passed with neither a finish nor an
    // error. For example, a load that finishes at second 4 of 10 ends the loop at 4, and nothing
    // is reported.
    if (elapsedSeconds == webView.timeoutSeconds && !webView.loadFinished && !webView.loadFailed) {
      AdWebView.log.error("WebView 加载超时");
      webView.loadFailed = true;
      webView.notifyLoadTimeout();
      if (webView.stopOnTimeout) {
        // 在主线程中 stopLoading
        ((Activity) webView.getContext()).runOnUiThread(new StopLoadingTask(this));
      }
    }
  }
}
