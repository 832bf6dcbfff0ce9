/*
 * Handles the push service's reply to a tag request. On status 6002, when a network is present, it
 * queues message 1002 with the same tag set on the activity's aliasHandler after 60000 ms. Status
 * 0 and other codes end without a retry.
 */
package com.sollero.local.wxapi;

import cn.jpush.android.api.TagAliasCallback;

import com.sollero.local.util.AppState;

import java.util.Set;

class TagRetryCallback implements TagAliasCallback {
    final WelcomeActivity activity;

    TagRetryCallback(WelcomeActivity activity) {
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
                // The tag set goes in obj, and AliasTagHandler passes it back to setAliasAndTags
                // with a null alias.
                activity.aliasHandler.sendMessageDelayed(activity.aliasHandler.obtainMessage(1002, tags), 1000 * 60);
            }
            break;

        default:
            logs = "Failed with errorCode = " + status;
            break;
        }
    }
}
