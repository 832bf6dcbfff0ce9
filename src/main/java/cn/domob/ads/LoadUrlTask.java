/*
 * Runnable that loads a stored URL into the owning AdWebView when run.
 */
package cn.domob.ads;

class LoadUrlTask implements Runnable {
    final AdWebView owner;
    final String url;

    LoadUrlTask(AdWebView owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public void run() {
        owner.loadUrl(url);
    }
}
