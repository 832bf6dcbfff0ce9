/*
 * Runnable that asks the player's control view to add its close button to the top bar.
 */
package cn.domob.ad.video;

class PlayerControlTask implements Runnable {

  final VideoPlayerActivity player;

  PlayerControlTask(VideoPlayerActivity player) {
    this.player = player;
  }

  @Override
  public void run() {
    player.controlView.addCloseButton();
  }
}
