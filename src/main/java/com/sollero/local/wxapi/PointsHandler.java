/*
 * Replaces the local score with the server's jifen value, shows it in the main activity's score
 * label and saves it.
 */
package com.sollero.local.wxapi;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PointsHandler extends JsonHttpResponseHandler {
    final MainActivity activity;

    PointsHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // The value is assigned, not added, so points added locally overwrite nothing here;
            // the server value wins. A missing key keeps the old score and skips the label update
            // and the save.
            AppState.retryCount = response.getInt("jifen");
            MainActivity.jifenText.setText(String.valueOf(AppState.retryCount));
            PrefUtils.saveScore(activity, AppState.retryCount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
