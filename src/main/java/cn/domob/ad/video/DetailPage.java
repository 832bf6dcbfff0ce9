package cn.domob.ad.video;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * The detail page shown over the video once it ends: a URL or an HTML snippet from the video's
 * "detail". Its links are handed to the player's action listener.
 */
class DetailPage {

  final VideoPlayerActivity player;
  private AdWebView webView;

  DetailPage(VideoPlayerActivity player) {
    this.player = player;
  }

  /**
   * Builds the page on the first call. A preloaded page stays invisible until it is asked for
   * again.
   */
  View createView(boolean preload) {
    // Only the first call builds and loads the page; later calls just change visibility, so a
    // preloaded page is not loaded twice.
    if (webView == null) {
      webView = new AdWebView(player.context);
      webView.urlInterceptListener = player;
      webView.setLayoutParams(new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
      // Must not be null here, or startsWith throws.
      String detail = player.detailConfig.getDetail();
      if (detail.startsWith("http")) {
        webView.loadUrl(detail);
      } else {
        // Anything not starting with "http" is loaded as inline HTML with no base URL.
        webView.loadDataWithBaseURL(null, detail, "text/html", "utf-8", null);
      }
    }
    webView.setVisibility(preload ? View.INVISIBLE : View.VISIBLE);
    return webView;
  }
}
