/*
 * Runnable that makes a button visible; createDelayedCloseButton posts it so that its invisible
 * button appears after the delay.
 */
package cn.domob.ad.video;

import android.view.View;
import android.widget.ImageButton;

class ShowButtonTask implements Runnable {

  final VideoControlView owner;
  final ImageButton button;
  
  ShowButtonTask(VideoControlView owner, ImageButton button) {
    this.owner = owner;
    this.button = button;
  }
  
  @Override
  public void run() {
    button.setVisibility(View.VISIBLE);
  }
}
