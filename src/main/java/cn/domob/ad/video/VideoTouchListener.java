/*
 * Touch listener on the video that shows the bottom bar; returning false lets the touch go on to
 * other handlers.
 */
package cn.domob.ad.video;

import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {
  
  final VideoPlayerActivity player;
  
  VideoTouchListener(VideoPlayerActivity player) {
    this.player = player;
  }
  

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    player.controlView.showBottomBar();
    return false;
  }

}
