/*
 * Reacts to a MediaPlayer error by showing a toast on the UI thread, clearing videoReady and
 * calling handlePlayError.
 */
package cn.domob.ad.video;

import android.app.Activity;
import android.media.MediaPlayer;

class VideoErrorListener implements MediaPlayer.OnErrorListener {

  final VideoPlayerActivity player;

  VideoErrorListener(VideoPlayerActivity player) {
    this.player = player;
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    VideoPlayerActivity.log.warn("video play error");
    ((Activity) player.context).runOnUiThread(new VideoErrorToastTask(this));
    player.videoReady = false;
    player.handlePlayError();
    // Returning true marks the error as handled, so MediaPlayer does not go on to call its
    // completion listener.
    return true;
  }
}
