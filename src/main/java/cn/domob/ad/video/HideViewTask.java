/*
 * Runnable that hides one text view with INVISIBLE, which keeps its space in the layout;
 * createWifiHint uses it to remove the hint after a delay.
 */
package cn.domob.ad.video;

import android.view.View;
import android.widget.TextView;

class HideViewTask implements Runnable {

  final TextView view;
  final VideoControlView owner;
  
  
  HideViewTask(VideoControlView owner, TextView view) {
    this.owner = owner;
    this.view = view;
  }
  
  @Override
  public void run() {
    view.setVisibility(View.INVISIBLE);

  }

}
