/*
 * Hides the activity's progress view for every message it receives, whatever the message's code.
 */
package com.sollero.local.wxapi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class DismissHandler extends Handler {
    final MainActivity activity;

    DismissHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressView.setVisibility(View.GONE);
    }
}
