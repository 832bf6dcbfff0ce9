/*
 * Handler that turns queued messages into push alias or tag registrations. msg.what picks the
 * call, and the result goes to the matching callback stored on the activity.
 */
package com.sollero.local.wxapi;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

class AliasTagHandler extends Handler {
    final WelcomeActivity activity;

    AliasTagHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1001:
            // Code 1001 carries the alias as a String and passes null for the tags.
            JPushInterface.setAliasAndTags(activity.getApplicationContext(), (String) msg.obj, null, activity.aliasCallback);
            break;
        case 1002:
            // Code 1002 carries a Set of tags and passes null for the alias. Other codes are
            // ignored.
            JPushInterface.setAliasAndTags(activity.getApplicationContext(), null, (Set<String>) msg.obj, activity.tagCallback);
            break;
        }
    }
}
