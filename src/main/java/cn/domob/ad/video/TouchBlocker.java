/*
 * Touch listener for the control bars; returning true consumes every touch, so the touch stops at
 * the bar.
 */
package cn.domob.ad.video;

import android.view.MotionEvent;
import android.view.View;

class TouchBlocker implements View.OnTouchListener {

  final VideoControlView owner;
  
  TouchBlocker(VideoControlView owner) {
    this.owner = owner;
  }
  

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    return true;
  }
}
