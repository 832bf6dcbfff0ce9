/*
 * Public entry point that owns one AdController for a publisher and slot. load passes whatever
 * listener is set at that moment to requestAd, so setListener must be called before load to take
 * part in that request.
 */
package cn.domob.ads;

import android.content.Context;

public class OfferWall {

	OfferWallListener listener;
	AdController wallManager;
	private static String sharedValue = null;
	
	public OfferWall(Context context, String publisherId, String slotId) {
		wallManager = new AdController(context, publisherId, slotId);
	}
	
	public static String getSharedValue() {
		return sharedValue;
	}

	public void load() {
		wallManager.requestAd(listener);
	}
	
	public void setListener(OfferWallListener listener) {
		this.listener = listener;
	}

}
