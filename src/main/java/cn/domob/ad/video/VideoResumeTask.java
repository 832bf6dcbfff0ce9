/*
 * Runnable that calls the player's resumeVideo, so resuming can be posted.
 */
package cn.domob.ad.video;

class VideoResumeTask implements Runnable {

  final VideoPlayerActivity player;

  VideoResumeTask(VideoPlayerActivity player) {
    this.player = player;
  }

  @Override
  public void run() {
    player.resumeVideo();
  }
}
