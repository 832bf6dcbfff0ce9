/*
 * Runnable that calls the player's finishPlayback, so that step can be posted.
 */
package cn.domob.ad.video;

class FinishPlaybackTask implements Runnable {

  final VideoPlayerActivity player;

  FinishPlaybackTask(VideoPlayerActivity player) {
    this.player = player;
  }

  @Override
  public void run() {
    player.finishPlayback();
  }
}
