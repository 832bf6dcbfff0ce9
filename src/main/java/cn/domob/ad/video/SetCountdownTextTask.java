/*
 * Runnable posted by updateCountdown that sets the styled countdown text and shows the view if it
 * was hidden.
 */
package cn.domob.ad.video;

import android.text.SpannableStringBuilder;
import android.view.View;

class SetCountdownTextTask implements Runnable {

  final SpannableStringBuilder text;
  final VideoControlView owner;
  
  SetCountdownTextTask(VideoControlView owner, SpannableStringBuilder text) {
    this.owner = owner;
    this.text = text;
  }
  
  @Override
  public void run() {
    owner.countdownView.setText(text);
    // This undoes an earlier HideCountdownTask once the seconds are positive again.
    if(owner.countdownView.getVisibility() != View.VISIBLE) {
      owner.countdownView.setVisibility(View.VISIBLE);
    }
  }
}
