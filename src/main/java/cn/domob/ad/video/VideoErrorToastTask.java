/*
 * Runnable that shows a long toast on the player's context saying the video file is damaged.
 */
package cn.domob.ad.video;

import android.widget.Toast;

class VideoErrorToastTask implements Runnable {

  final VideoErrorListener listener;

  VideoErrorToastTask(VideoErrorListener listener) {
    this.listener = listener;
  }

  @Override
  public void run() {
    Toast.makeText(listener.player.context, "视频文件损坏", Toast.LENGTH_LONG).show();
  }
}
