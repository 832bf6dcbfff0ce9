/*
 * Handles the push service's reply to an alias request. On status 6002, when a network is present,
 * it queues message 1001 with the same alias on the activity's aliasHandler, which repeats the
 * request. Any other status ends without a retry.
 */
package com.sollero.local.wxapi;

import cn.jpush.android.api.TagAliasCallback;

import com.sollero.local.util.AppState;

import java.util.Set;

class AliasRetryCallback implements TagAliasCallback {
    final WelcomeActivity activity;

    AliasRetryCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int status, String alias, Set<String> tags) {
        String logs;
        switch (status) {
        case 0:
            break;

        case 6002:
            // 超时后60秒重试
            if (AppState.isNetworkAvailable(activity.getApplicationContext())) {
                // obtainMessage puts the alias in obj, and AliasTagHandler casts it back to
                // String. The delay is 1000 * 60 = 60000 ms. With no network nothing is queued, so
                // the retry chain stops.
                activity.aliasHandler.sendMessageDelayed(activity.aliasHandler.obtainMessage(1001, alias), 1000 * 60);
            }
            break;

        default:
            logs = "Failed with errorCode = " + status;
            break;
        }
    }
}
