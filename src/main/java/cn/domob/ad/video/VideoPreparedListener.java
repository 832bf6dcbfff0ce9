/*
 * On prepare, it seeks to the saved position, fills in the duration if it is still unknown, and
 * calls onVideoReady once per ready cycle.
 */
package cn.domob.ad.video;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

  final VideoPlayerActivity player;

  VideoPreparedListener(VideoPlayerActivity player) {
    this.player = player;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    if (player.mediaPlayer != null) {
      VideoPlayerActivity.log.debug("video prepared");
      player.onVideoPrepared();
      player.mediaPlayer.seekTo(player.seekPosition);
      if (player.videoDuration <= 0) {
        int duration = player.mediaPlayer.getDuration();
        if (duration > 0) {
          player.videoDuration = duration;
        }
      }

      // The error listener clears videoReady, so a later successful prepare signals readiness
      // again.
      if (!player.videoReady) {
        VideoPlayerActivity.log.debug("video duration: " + player.mediaPlayer.getDuration());
        player.videoReady = true;
        player.onVideoReady();
      }
    }
  }
}
