/*
 * Notifies a host of two events: load finished and closed.
 */
package cn.domob.ad.video;

public interface CloseCallback {
    void onLoaded();

    void onClosed();
}
