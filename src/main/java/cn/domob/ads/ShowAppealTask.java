/*
 * UI-thread task that builds the stored done-list JSON and passes it to the page's appeal
 * callback, for example appealCallback({...}).
 */
package cn.domob.ads;

import org.json.JSONObject;

class ShowAppealTask
  implements Runnable
{
  final OfferWallView owner;

  ShowAppealTask(OfferWallView offerWallView)
  {
    this.owner = offerWallView;
  }

  @Override
  public void run()
  {
    JSONObject localJSONObject = PrefsStore.getInstance().buildDoneListJson(this.owner.context);
    OfferWallView.logger.debug("\u7533\u8bc9\u9875\u9762:", localJSONObject.toString());
    this.owner.webView.runScript(String.format(this.owner.appealCallback + "(%s)", new Object[] { localJSONObject }));
  }
}
