package com.obnovex.adsdk;

/**
 * Reports a click on the ad once: the click charge URL, then the click beacons.
 */
final class ClickRunnable implements Runnable
{
	private final FullScreenAd ad;

	ClickRunnable(FullScreenAd fullScreenAd)
	{
		ad = fullScreenAd;
	}

	public final void run()
	{
		// isClicked guards against repeats: a second run for the same ad sends nothing.
		if (ad.isClicked)
			return;
		ad.isClicked = true;
		// With no charge URL, only the beacons are called.
		if (ad.clickChargeURL != null)
			AdUtils.httpGet(ad.clickChargeURL);
		AdUtils.callAll(ad.beaconUrlList);
	}
}
