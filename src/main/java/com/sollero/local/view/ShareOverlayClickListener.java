package com.sollero.local.view;

import android.view.View;

import java.util.Timer;

/**
 * Tap on the share overlay. Each tap starts a new Timer, with its own thread, for the delayed
 * step.
 */
class ShareOverlayClickListener implements View.OnClickListener {
    final XiufangyanActivity activity;

    ShareOverlayClickListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        activity.shareBar.startAnimation(activity.hideAnimation);
        // The 200 ms delay lets the hide animation play before shareTabsHideHandler receives
        // message 1.
        new Timer().schedule(new DelayedSendTask(this), 200L);
    }
}
