package cn.domob.ads;

import java.util.ArrayList;

class ShowVideoListTask
  implements Runnable
{
  final OfferWallView owner;
  final ArrayList videos;
  final String json;

  ShowVideoListTask(OfferWallView owner, ArrayList videos, String json)
  {
    this.owner = owner;
    this.videos = videos;
    this.json = json;
  }

  @Override
  public void run()
  {
    owner.videoList = videos;
    owner.webView.runScript(String.format(owner.initTemplateCallback + "(%s)", owner.processWallJson(json)));
    owner.webView.invalidate();
    owner.controller.reportWithUrlB("wall_present", null, null);
    if(owner.listener != null)
    	owner.listener.onLoaded(owner);
    if(owner.wallLoader.getListener() != null)
		owner.wallLoader.getListener().onPresented();
  }
}
