/*
 * Touch listener that never consumes an event, so every touch still reaches the web view's own
 * handling.
 */
package cn.domob.ads;

import android.view.MotionEvent;
import android.view.View;

class TouchBlockListener
  implements View.OnTouchListener
{
  final OfferWallView owner;

  TouchBlockListener(OfferWallView offerWallView)
  {
    this.owner = offerWallView;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    return false;
  }
}
