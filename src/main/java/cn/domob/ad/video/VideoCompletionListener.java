/*
 * Handles the end of playback. It marks the player completed and clears the control view's visible
 * flag. It then either finishes at once, or shows the end view and the bottom bar and schedules
 * closeRunnable after the configured delay.
 */
package cn.domob.ad.video;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

  final VideoPlayerActivity player;

  VideoCompletionListener(VideoPlayerActivity player) {
    this.player = player;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    VideoPlayerActivity.log.debug("Video playback is complete");
    player.completed = true;

    if (player.shouldHandleCompletion()) {
      player.handleCompletion();
    }
    player.controlView.setVisible(false);

    if (player.detailConfig.isAutoClose()) {
      long delay = player.detailConfig.getAutoCloseDelay();
      // A delay of zero or less finishes playback at once without showing the end view. A delay of
      // 3000, for example, posts closeRunnable to run after three seconds.
      if (delay <= 0) {
        player.finishPlayback();
      } else if (delay > 0) {
        if (player.shouldShowEndView()) {
          player.showEndView();
        }
        player.handler.postDelayed(player.closeRunnable, delay);
        player.controlView.showBottomBarSafely();
      }
    } else {
      if (player.shouldShowEndView()) {
        player.showEndView();
      }
      player.controlView.showBottomBarSafely();
    }
  }
}
