/*
 * Holds one ad's fields: error, URLs, beacon and package lists, enable, click and charge flags,
 * server stamp, launch delay and animation type. Equality and hashing depend only on showUrl, so
 * ads with the same URL match in sets and maps.
 */
package com.obnovex.adsdk;

import java.util.ArrayList;
import java.util.List;

final class AdInfo
{
	protected int adId = 0;
	
	protected ErrorCode error = null;
	
	protected String clickChargeUrl = null;
	
	protected String showUrl = null;
	
	protected List beaconUrls = new ArrayList();
	
	protected List showBeacons = new ArrayList();
	
	protected List packages =  new ArrayList();
	
	protected boolean isEnabled = true;
	
	protected boolean isClicked = false;
	
	protected boolean isCharged = false;
	
	protected String serverStamp = null;
	
	protected short launchDelay = 0;
	
	protected byte animationType = 0;
	
	protected AdInfo() {}
	
	public final ErrorCode getError()
	{
		return error;
	}
	
	protected final void setError(ErrorCode err)
	{
		error = err;
	}

	protected final String getShowUrl()
	{
		return showUrl;
	}
	
	public final boolean equals(Object obj)
	{
		if(obj instanceof AdInfo)
		{
			AdInfo ad = (AdInfo)obj;
			// A null showUrl on either side makes the result false, so such an ad matches no ad.
			if(showUrl != null && ad.showUrl != null && showUrl.equals(ad.showUrl))
				return true;
		}
		return false;
	}

	public final int hashCode()
	{	
		// consistent with equals, which compares showUrl
		return showUrl == null ? 0 : showUrl.hashCode();
	}
}
