package com.obnovex.adsdk;

/**
 * Reports a showing of the ad once: the show charge URL, then the show beacons.
 */
final class ShowRunnable implements Runnable
{
	private final FullScreenAd ad;

	ShowRunnable(FullScreenAd fullScreenAd)
	{
		ad = fullScreenAd;
	}

	public final void run()
	{
		// isCharged guards against repeats, so the show is reported once per ad.
		if (ad.isCharged)
			return;
		ad.isCharged = true;
		if (ad.showChargeURL != null)
			AdUtils.httpGet(ad.showChargeURL);
		AdUtils.callAll(ad.showBeaconList);
	}
}
