/*
 * Click handler for the button made by createDelayedCloseButton: it resets the button image and
 * asks the listener, if one is set, to close.
 */
package cn.domob.ad.video;

import android.view.View;
import android.widget.ImageButton;

class SkipClickListener implements View.OnClickListener {

  final VideoControlView owner;
  final ImageButton button;
  
  SkipClickListener(VideoControlView owner, ImageButton button) {
    this.owner = owner;
    this.button = button;
  }
  
  @Override
  public void onClick(View v) {
    // The image change is posted through the owner's handler.
    owner.setButtonImage(button, "o_video_close_not_selected.png");
    VideoControlView.log.debug("You click the close button...");
    if (owner.listener != null) {
      owner.listener.onCloseRequested();
    }
  }
}
