/*
 * Clears AppState.configPending when the config request succeeds, so SplashInitTask does not
 * request it again. Only onSuccess is overridden, so after a failure the flag stays set.
 */
package com.sollero.local.wxapi;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.AppState;

import org.json.JSONObject;

class WangyiConfigHandler extends JsonHttpResponseHandler {
    final SplashInitTask task;

    WangyiConfigHandler(SplashInitTask task) {
        this.task = task;
    }

    @Override
    public void onSuccess(JSONObject response) {
        AppState.configPending = false;
    }
}
