/*
 * Timer task that, when it runs on the timer thread, posts empty message 3 to the activity's
 * mainHandler.
 */
package com.sollero.local.wxapi;

import java.util.TimerTask;

class DelayedMessageTask extends TimerTask {
    final MainActivity activity;

    DelayedMessageTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mainHandler.sendEmptyMessage(3);
    }
}
