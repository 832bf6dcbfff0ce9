/*
 * Timer task whose run sends message code 1 to shareTabsHideHandler, reached through its
 * ShareOverlayClickListener.
 */
package com.sollero.local.view;

import java.util.TimerTask;

class DelayedSendTask extends TimerTask {
    final ShareOverlayClickListener parent;

    DelayedSendTask(ShareOverlayClickListener parent) {
        this.parent = parent;
    }

    public void run() {
        parent.activity.shareTabsHideHandler.sendEmptyMessage(1);
    }
}
