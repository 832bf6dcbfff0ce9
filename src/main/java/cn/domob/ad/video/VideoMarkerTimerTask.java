/*
 * Timer task that reads the playback position and fires the one-off trigger and each marker that
 * has come due.
 */
package cn.domob.ad.video;

import java.util.ArrayList;
import java.util.TimerTask;

/**
 * 这个类用来定期检查 mediaplayer 的播放位置，并根据 marker，发出对应的统计的定时消息。
 */
class VideoMarkerTimerTask extends TimerTask {

  final ArrayList markers;
  
  final VideoPlayerActivity player;

  VideoMarkerTimerTask(VideoPlayerActivity player, ArrayList markers) {
    super();
    this.player = player;
    this.markers = markers;
  }

  @Override
  public void run() {
    if (player.mediaPlayer != null && player.videoView != null) {
      // 给出播放是否达到某个时间点的消息
      int position = player.getCurrentPosition();
      if (player.triggerPosition > 0 && !player.triggerFired && position >= player.triggerPosition) {
        player.onTriggerReached(position);
        player.triggerFired = true;
      }
      // Markers are taken from the front of the list, so the list must be in ascending order. For
      // example, markers [5000, 10000] at position 7200 report only 5000.
      while (markers.size() > 0 && (Long) markers.get(0) <= position ) {
        player.reportMarker((Long) markers.get(0));
        markers.remove(0);
      }
      // The timer is cancelled once the trigger has fired or is disabled and no markers remain.
      if ( (player.triggerFired || player.triggerPosition <= 0) && markers.size() == 0) {
        player.markerTimer.cancel();
      }
    }
  }

}
