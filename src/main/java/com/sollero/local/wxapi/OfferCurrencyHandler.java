/*
 * Moves the whole offer-wall currency balance into the local score. It adds the balance to
 * AppState.retryCount, consumes the same amount from the offer manager, shows the new score in
 * both score labels and saves it.
 */
package com.sollero.local.wxapi;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.fragment.Fragment5;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;

import org.json.JSONObject;

class OfferCurrencyHandler extends JsonHttpResponseHandler {
    final MainActivity activity;

    OfferCurrencyHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Example: a balance of 30 on a score of 100 gives 130. Then 30 is consumed, so the same
        // balance is not added on the next reply.
        AppState.retryCount += activity.offerManager.
                getTotalOfferVirtualCurrency(activity);
        activity.offerManager.consumeVirtualCurrency(
                activity, activity.offerManager.
                        getTotalOfferVirtualCurrency(activity));
        MainActivity.jifenText.setText(
                String.valueOf(AppState.retryCount));
        Fragment5.jifenText.setText(String.valueOf(AppState.retryCount));
        PrefUtils.saveScore(activity, AppState.retryCount);
    }
}
