/*
 * Runnable posted to the UI thread that tears down the wall: it empties the view, tells the
 * listener it closed, reports "wall_close" and then releases the loader.
 */
package cn.domob.ads;

class CloseWallTask
  implements Runnable
{
  final OfferWallView owner;

  CloseWallTask(OfferWallView offerWallView)
  {
    this.owner = offerWallView;
  }

  @Override
  public void run()
  {
    this.owner.removeAllViews();
    if(owner.listener != null)
    	owner.listener.onClosed(owner);
    this.owner.controller.reportEvent("wall_close", null, null);
    owner.wallLoader.release();
  }
}
