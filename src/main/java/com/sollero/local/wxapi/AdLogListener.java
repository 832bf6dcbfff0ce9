/*
 * Offer-wall listener whose presented, error and closed callbacks each write one info log line
 * under a shared tag and change no state.
 */
package com.sollero.local.wxapi;

import android.util.Log;

class AdLogListener implements cn.domob.ads.OfferWallListener {
    final MainActivity activity;

    AdLogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPresented() {
        Log.i("-----------", "aaaaaaaaaa");

    }

    @Override
    public void onError(cn.domob.ads.ErrorResponse info) {
        // The details in info are not written to the log.
        Log.i("-----------", "bbbb");
    }

    @Override
    public void onClosed() {
        Log.i("-----------", "cccccccccccccc");
    }
}
