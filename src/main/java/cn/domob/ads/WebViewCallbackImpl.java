/*
 * Forwards each overridden web view URL to the owning view's handleUrl and ignores whether the
 * action was handled.
 */
package cn.domob.ads;

class WebViewCallbackImpl
  implements UrlOverrideListener
{
  final OfferWallView owner;

  WebViewCallbackImpl(OfferWallView offerWallView)
  {
    this.owner = offerWallView;
  }

  @Override
  public void onOverrideUrl(AdWebView paramOfferWebView, String paramString)
  {
    this.owner.handleUrl(paramOfferWebView, paramString);
  }
}
