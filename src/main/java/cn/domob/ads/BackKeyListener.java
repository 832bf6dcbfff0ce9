/*
 * Routes hardware back-key presses on the offer wall's web view to the owning view's back
 * handling.
 */
package cn.domob.ads;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener
  implements View.OnKeyListener
{
  final OfferWallView owner;

  BackKeyListener(OfferWallView offerWallView)
  {
    this.owner = offerWallView;
  }

  @Override
  public boolean onKey(View paramView, int keyCode, KeyEvent paramKeyEvent)
  {
    boolean result = false;
    // Only the key-down press counts, so one press runs back() once; key-up and every other key
    // fall through unconsumed.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (paramKeyEvent.getAction() == KeyEvent.ACTION_DOWN))
    {
      this.owner.invokeBack();
      result = true;
    }
    return result;
  }
}
