package com.obnovex.adsdk;

/**
 * Identity sent with stats, the creative cache folder and the ad server address.
 */
final class AdConstants
{
	/**
	 * Each ZKMMAdView sets this to the host's package name.
	 */
	static String appId = "";

	static String channelId = "0";

	static String cacheDir = "";

	/** Ad server base address; setting zkmm.ad.server. */
	static String serverUrl()
	{
		// When the property is set, it replaces the built-in address.
		return System.getProperty("zkmm.ad.server", "http://ad.zkmm.example/adsdk/");
	}
}
