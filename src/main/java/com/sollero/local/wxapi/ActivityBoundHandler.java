/*
 * Holds its host activity and answers successful JSON responses with an empty onSuccess, so a
 * success changes no state.
 */
package com.sollero.local.wxapi;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class ActivityBoundHandler extends JsonHttpResponseHandler {
    final MainActivity hostActivity;

    ActivityBoundHandler(MainActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void onSuccess(JSONObject response) {
    }
}
