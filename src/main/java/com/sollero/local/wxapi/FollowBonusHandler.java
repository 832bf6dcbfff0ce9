/*
 * When the 60-point score change succeeds, marks the Sina account as followed, so
 * ShareLoginListener does not grant that bonus again.
 */
package com.sollero.local.wxapi;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.PrefUtils;

import org.json.JSONObject;

class FollowBonusHandler extends JsonHttpResponseHandler {
    final ShareLoginListener listener;

    FollowBonusHandler(ShareLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObject response) {
        PrefUtils.setSinaFollowed(listener.activity, true);
    }
}
