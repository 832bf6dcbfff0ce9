/*
 * Runnable that pauses the player if it exists and reports that it can pause, logging any
 * exception the pause throws.
 */
package cn.domob.ad.video;

class VideoPauseTask implements Runnable {

  final VideoPlayerActivity player;

  VideoPauseTask(VideoPlayerActivity player) {
    this.player = player;
  }

  @Override
  public void run() {
    if (player.mediaPlayer != null && player.mediaPlayer.canPause()) {
      try {
        player.mediaPlayer.pause();
      } catch (Exception e) {
        VideoPlayerActivity.log.logException(e);
      }
    }
  }
}
