/*
 * Receives offer-wall ad callbacks for Fragment5; both callbacks are empty, so a loaded or a
 * failed ad changes nothing.
 */
package com.sollero.local.fragment;

import com.obnovex.appoffer.OfferListener;

class OfferWallListener implements OfferListener {

	final Fragment5 fragment;

	OfferWallListener(Fragment5 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceiveAd() {
	}

	@Override
	public void onFailedToReceiveAd() {
	}
}
