/*
 * Runnable, posted by VideoControlView.setButtonImage, that sets a drawable as a button's
 * background.
 */
package cn.domob.ad.video;

import android.graphics.drawable.Drawable;
import android.widget.ImageButton;

class SetButtonBackgroundTask implements Runnable {

  final Drawable drawable;
  final ImageButton button;
  final VideoControlView owner;
    
  SetButtonBackgroundTask(VideoControlView owner, ImageButton button, Drawable drawable) {
    this.owner = owner;
    this.button = button;
    this.drawable = drawable;
  }
  
  @Override
  public void run() {
    // A null drawable, such as the result of a failed asset load, leaves the current background
    // unchanged.
    if(button != null && drawable != null) {
      button.setBackgroundDrawable(drawable);
    }
  }
}
