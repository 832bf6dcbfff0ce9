/*
 * Marks the Tencent account as followed once the server accepts the 60-point score change, so
 * ShareLoginListener does not grant that bonus again.
 */
package com.sollero.local.wxapi;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.PrefUtils;

import org.json.JSONObject;

class TencentFollowBonusHandler extends JsonHttpResponseHandler {
    final ShareLoginListener listener;

    TencentFollowBonusHandler(ShareLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(JSONObject response) {
        PrefUtils.setTencentFollowed(listener.activity, true);
    }
}
