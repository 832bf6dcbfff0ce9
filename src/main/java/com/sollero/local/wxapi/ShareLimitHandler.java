/*
 * After the base class's onSuccess has run, reads an integer limit from the reply into shared
 * static state for other code to read.
 */
package com.sollero.local.wxapi;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.AppState;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the "sl" value from the response in AppState.maxCount.
 */
class ShareLimitHandler extends JsonHttpResponseHandler {
    final MainActivity activity;

    ShareLimitHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        try {
            // A missing or non-integer value leaves the previous maxCount unchanged and only
            // prints the stack trace.
            AppState.maxCount = response.getInt("sl");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
