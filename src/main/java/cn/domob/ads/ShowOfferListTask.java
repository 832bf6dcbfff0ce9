/*
 * UI-thread task that makes the given offers current and renders the processed wall JSON through
 * the page's init callback. It then reports "wall_present" and notifies the view listener and the
 * loader's listener. offerList is replaced first, so later clicks resolve against the items shown.
 */
package cn.domob.ads;

import java.util.ArrayList;

class ShowOfferListTask
  implements Runnable
{
  final OfferWallView owner;
  final ArrayList offers;
  final String json;

  ShowOfferListTask(OfferWallView owner, ArrayList offers, String json)
  {
    this.owner = owner;
    this.offers = offers;
    this.json = json;
  }

  @Override
  public void run()
  {
    owner.offerList = offers;
    owner.webView.runScript(String.format(owner.initTemplateCallback + "(%s)", owner.processWallJson(json)));
    owner.webView.invalidate();
    owner.controller.reportEvent("wall_present", null, null);
    if(owner.listener != null)
    	owner.listener.onLoaded(owner);
    if(owner.wallLoader.getListener() != null)
		owner.wallLoader.getListener().onPresented();
  }
}
