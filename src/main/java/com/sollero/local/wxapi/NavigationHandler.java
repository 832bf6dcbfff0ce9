/*
 * Handler of WelcomeActivity that ends the splash: on what 0 it picks the next screen from the
 * first-run preference, starts it and closes the splash; any other what is ignored.
 */
package com.sollero.local.wxapi;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.sollero.local.util.PrefUtils;
import com.sollero.local.view.KaiqiActivity;

/**
 * Message 0 leaves the splash: the guide on the first run, the main screen otherwise.
 */
class NavigationHandler extends Handler {
    final WelcomeActivity activity;

    NavigationHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            if (PrefUtils.isFirstIn(activity)) {
                activity.startActivity(new Intent(activity, KaiqiActivity.class));
            } else {
                activity.startActivity(new Intent(activity, MainActivity.class));
            }
            // Finishing after startActivity removes the splash from the back stack, so Back from
            // either next screen does not return to it.
            activity.finish();
        }
    }
}
