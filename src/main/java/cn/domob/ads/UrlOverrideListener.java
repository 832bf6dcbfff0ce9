/*
 * Receives each link navigation AdWebViewClient intercepts, along with its web view.
 */
package cn.domob.ads;

interface UrlOverrideListener {
    void onOverrideUrl(AdWebView view, String overrideUrl);
}
