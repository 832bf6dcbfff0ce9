/*
 * Runnable that opens the player for a cached video. It reads the minimum impression time, records
 * the video id and progress-monitor URLs on the VideoCacheTask, switches the screen to landscape,
 * and shows a PlayerDialog for the cached file with the VideoCacheTask as its listener.
 */
package cn.domob.ads;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import cn.domob.media.view.PlayerDialog;

class VideoLaunchTask implements Runnable {
    final VideoCacheTask controller;
    final VideoResponse unit;
    final String cachePath;

    VideoLaunchTask(final VideoCacheTask controller, final VideoResponse unit, final String cachePath) {
        this.controller = controller;
        this.unit = unit;
        this.cachePath = cachePath;
    }

    @Override
    public void run() {
        // A minimum impression time that is missing or not an integer string is 0: none.
        int mimTime = 0;
        try {
            // A null impression-time value also ends in the catch below, because Integer.parseInt
            // throws NumberFormatException for null.
            mimTime = Integer.parseInt(unit.getVideoInfo().getImpMin());
        } catch (NumberFormatException e) {
        }
        VideoCacheTask.LOG.debug("The minimum time:" + mimTime);
        controller.videoId = unit.getVideoInfo().getId();
        controller.monitorUrls = unit.getVideoInfo().getImpProgressMap();
        // force landscape while the video plays
        ((Activity)controller.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // The dialog receives offset plus length as a single value; for example, an offset of 1000
        // and a length of 500 pass 1500. The track ids come from the monitorUrls set just above.
        new PlayerDialog(controller.context, cachePath, 600, 300, mimTime, unit.getFirstVideo(), controller, controller.offset + controller.length).show(controller.parseTrackIds(controller.monitorUrls), controller);
    }
}
