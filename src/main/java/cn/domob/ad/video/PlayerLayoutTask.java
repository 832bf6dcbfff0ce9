/*
 * Runnable that calls the player's updateLayout, so the layout pass can be posted.
 */
package cn.domob.ad.video;

class PlayerLayoutTask implements Runnable {

  final VideoPlayerActivity player;

  PlayerLayoutTask(VideoPlayerActivity player) {
    this.player = player;
  }

  @Override
  public void run() {
    player.updateLayout();
  }
}
