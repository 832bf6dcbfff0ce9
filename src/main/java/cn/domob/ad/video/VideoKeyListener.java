/*
 * Key listener for the player view that swallows back and search presses during playback.
 */
package cn.domob.ad.video;

import android.view.KeyEvent;
import android.view.View;

/**
 * 播放过程中的按键事件，截获返回和搜索按钮。
 */
class VideoKeyListener implements View.OnKeyListener {

  final VideoPlayerActivity player;

  VideoKeyListener(VideoPlayerActivity player) {
    this.player = player;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {

    // Only the key-down is consumed; the matching key-up and every other key return false and pass
    // on.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      return true;
    } else if (keyCode == KeyEvent.KEYCODE_SEARCH && event.getAction() == KeyEvent.ACTION_DOWN) {
      VideoPlayerActivity.log.debug("You click on the search button");
      return true;
    }
    return false;
  }
}
