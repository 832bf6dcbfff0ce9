package cn.domob.ads;

import android.content.Context;

public class OfferWall {

	AdListener listener;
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
	
	public void setListener(AdListener listener) {
		this.listener = listener;
	}

}
