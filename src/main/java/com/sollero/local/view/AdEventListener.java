/*
 * Ad listener bound to a VipActivity whose callbacks for a received ad and a failed ad both do
 * nothing, so ad results are ignored.
 */
package com.sollero.local.view;

import com.obnovex.adsdk.AdListener;
import com.obnovex.adsdk.ErrorCode;
import com.obnovex.adsdk.ZKMMAdView;

class AdEventListener implements AdListener {

	final VipActivity activity;
	
	AdEventListener(VipActivity a) {
		activity = a;
	}
	@Override
	public void onFailedToReceiveAd(ZKMMAdView adview, ErrorCode errorCode) {
	}

	@Override
	public void onReceiveAd(ZKMMAdView adview) {
	}

}
