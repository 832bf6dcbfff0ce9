/*
 * Shows the network_unavailable string as a short toast over WelcomeActivity when it receives what
 * 2; other messages do nothing.
 */
package com.sollero.local.wxapi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sollero.local.R;

/**
 * Message 2: the device has no network.
 */
class NetworkErrorHandler extends Handler {
    final WelcomeActivity activity;

    NetworkErrorHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2) {
            Toast.makeText(activity, activity.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
        }
    }
}
