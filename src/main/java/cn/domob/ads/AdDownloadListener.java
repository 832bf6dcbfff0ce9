/*
 * Passes the URL of each download the web view starts to the owner's URL listener, if one is set;
 * the other download details are ignored.
 */
package cn.domob.ads;

import android.webkit.DownloadListener;

class AdDownloadListener implements DownloadListener {
    final AdWebView owner;

    AdDownloadListener(AdWebView owner) {
        this.owner = owner;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
            String contentDisposition, String mimetype, long contentLength) {
        if (owner.urlListener != null) {
            owner.urlListener.onUrl(url);
        }
    }
}
