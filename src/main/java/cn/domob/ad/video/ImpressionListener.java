/*
 * Playback milestones reported to a listener: start, progress, minimum time, finish.
 */
package cn.domob.ad.video;

public interface ImpressionListener {
    void onProgress(long time);

    void onMinTime(long time);

    void onFinish(long time);

    void onStart();
}
