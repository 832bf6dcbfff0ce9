/*
 * Notified with the web view when a page starts and finishes loading.
 */
package cn.domob.ads;

interface PageLoadListener {
    void onPageStart(AdWebView adWebView);

    void onPageFinish(AdWebView adWebView);
}
