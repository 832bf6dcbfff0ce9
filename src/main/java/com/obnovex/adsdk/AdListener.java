package com.obnovex.adsdk;

/**
 * Told by a ZKMMAdView whether each ad request brought an ad.
 */
public interface AdListener
{
	void onReceiveAd(ZKMMAdView adView);

	/**
	 * errorCode is the server's own, or -1 when there was no answer or a bad one.
	 */
	void onFailedToReceiveAd(ZKMMAdView adView, ErrorCode errorCode);
}
