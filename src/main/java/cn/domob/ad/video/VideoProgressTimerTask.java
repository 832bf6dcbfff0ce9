/*
 * Timer task that, while the video plays, sends the remaining whole seconds and the played
 * percentage to the control view. It cancels its own timer once the player is gone.
 */
package cn.domob.ad.video;

import java.util.TimerTask;

class VideoProgressTimerTask extends TimerTask {

  final VideoPlayerActivity player;

  VideoProgressTimerTask(VideoPlayerActivity player) {
    super();
    this.player = player;
  }

  @Override
  public void run() {
    try {
      if (player.mediaPlayer != null) {
        if (player.isPlaying()) {
          int duration = player.mediaPlayer.getDuration();
          int position = player.getCurrentPosition();
          
          // Integer division rounds down: a duration of 30000 and a position of 12500 give 17
          // seconds left and 41 percent.
          int remaining = (duration - position) / 1000;
          player.controlView.updateCountdown(remaining);
          
          if(position == duration) {
            player.controlView.updateProgress(100);
          } else {            
            int current = position * 100 / duration;
            player.controlView.updateProgress(current);
          }
        }
      } else {
        player.progressTimer.cancel();
        player.progressTimer = null;
      }
    } catch (Exception e) {
      VideoPlayerActivity.log.logException(e);
    }
  }
}
