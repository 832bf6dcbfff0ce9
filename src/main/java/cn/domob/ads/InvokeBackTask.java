/*
 * UI-thread task that runs the page's back() script in the owner's web view.
 */
package cn.domob.ads;

class InvokeBackTask
  implements Runnable
{
  final OfferWallView owner;

  InvokeBackTask(OfferWallView offerWallView)
  {
    this.owner = offerWallView;
  }

  @Override
  public void run()
  {
    this.owner.webView.runScript("back()");
  }
}
