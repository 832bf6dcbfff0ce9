package cn.domob.ads;

class WebViewCallbackImpl
  implements UrlHandler
{
  final OfferWallView owner;

  WebViewCallbackImpl(OfferWallView offerWallView)
  {
    this.owner = offerWallView;
  }

  @Override
  public void handleUrl(OfferWebView paramOfferWebView, String paramString)
  {
    this.owner.handleUrl(paramOfferWebView, paramString);
  }
}
