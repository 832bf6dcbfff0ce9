/*
 * UI-thread task that calls the page's registered init callback with no data, for example
 * initTemplateCallback(), and then redraws the web view.
 */
package cn.domob.ads;

class InvokeInitTemplateTask
  implements Runnable
{
  final OfferWallView owner;

  InvokeInitTemplateTask(OfferWallView offerWallView)
  {
    this.owner = offerWallView;
  }

  @Override
  public void run()
  {
    this.owner.webView.runScript(String.format(this.owner.initTemplateCallback + "(%s)", new Object[] { "" }));
    this.owner.webView.invalidate();
  }
}
