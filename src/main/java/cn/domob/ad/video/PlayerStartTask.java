package cn.domob.ad.video;

class PlayerStartTask implements Runnable {

  final VideoPlayerActivity player;

  PlayerStartTask(VideoPlayerActivity player) {
    this.player = player;
  }

  @Override
  public void run() {
    // Posted to end playback through finishPlayback.
    player.finishPlayback();
  }
}
