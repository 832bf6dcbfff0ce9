/*
 * Runnable that stops the watched WebView's load; LoadTimeoutThread runs it on the UI thread after
 * a timeout.
 */
package cn.domob.ad.video;

class StopLoadingTask implements Runnable {

  final LoadTimeoutThread timeoutThread;

  StopLoadingTask(LoadTimeoutThread timeoutThread) {
    this.timeoutThread = timeoutThread;
  }

  @Override
  public void run() {
    timeoutThread.webView.stopLoading();
  }
}
