/*
 * Offer listener whose receive and failure callbacks are both empty, so an ad load result causes
 * no action.
 */
package com.sollero.local.wxapi;

import com.obnovex.appoffer.OfferListener;

class OfferAdapterListener implements OfferListener {
    final MainActivity activity;

    OfferAdapterListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveAd() {
    }

    @Override
    public void onFailedToReceiveAd() {

    }
}
