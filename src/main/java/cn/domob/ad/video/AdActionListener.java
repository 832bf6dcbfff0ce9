/*
 * Callbacks from the video player to its host: ready, URL clicks, close, playback changes, skip
 * and deletion.
 */
package cn.domob.ad.video;

public interface AdActionListener {
    void onDelete();

    void onReady(VideoPlayerActivity player);

    void onOverrideUrl(String url);

    void onClose(boolean force);

    void onPause();

    void onResume();

    void onStop();

    void onComplete();

    void onSkip();
}
