package com.obnovex.appoffer;

/**
 * Told whether showOffer's offer list loaded (the wall then opens) or not.
 */
public interface OfferListener {
	void onReceiveAd();

	/**
	 * Called instead of onReceiveAd when the list could not be loaded.
	 */
	void onFailedToReceiveAd();
}
