/*
 * UI-thread task that shows a long toast with the given message; the page's toast action posts it
 * so the toast is made on the UI thread.
 */
package cn.domob.ads;

import android.widget.Toast;

class ToastTask
  implements Runnable
{
  final OfferWallView owner;
  final String message;

  ToastTask(OfferWallView offerWallView, String message)
  {
    this.owner = offerWallView;
    this.message = message;
  }

  @Override
  public void run()
  {
    Toast.makeText(this.owner.context, this.message, Toast.LENGTH_LONG).show();
  }
}
