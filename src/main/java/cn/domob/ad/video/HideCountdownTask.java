/*
 * Runnable that hides the countdown text with GONE, so it takes up no space in the layout.
 */
package cn.domob.ad.video;

import android.view.View;

class HideCountdownTask implements Runnable {

  final VideoControlView owner;
  
  HideCountdownTask(VideoControlView owner) {
    this.owner = owner;
  }
  
  @Override
  public void run() {
    owner.countdownView.setVisibility(View.GONE);
    
  }

}
