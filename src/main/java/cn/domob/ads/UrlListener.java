/*
 * Receives a single URL string; AdDownloadListener passes download URLs here.
 */
package cn.domob.ads;

interface UrlListener {
    void onUrl(String url);
}
