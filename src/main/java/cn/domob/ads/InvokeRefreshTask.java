/*
 * UI-thread task that runs the page's refresh() script after the wall returns to view or the video
 * wall closes.
 */
package cn.domob.ads;

class InvokeRefreshTask
  implements Runnable
{
  final OfferWallView owner;

  InvokeRefreshTask(OfferWallView offerWallView)
  {
    this.owner = offerWallView;
  }

  @Override
  public void run()
  {
    this.owner.webView.runScript("refresh()");
  }
}
