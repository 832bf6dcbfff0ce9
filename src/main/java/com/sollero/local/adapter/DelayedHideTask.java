/*
 * Runs on the Timer's thread and only posts message 1 to the holder's uiHandler, so any view work
 * happens on the handler's thread.
 */
package com.sollero.local.adapter;

import java.util.TimerTask;

class DelayedHideTask extends TimerTask{

    final HideAfterDelayClickListener parent;

    DelayedHideTask(HideAfterDelayClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.holder.uiHandler.sendEmptyMessage(1);
    }
}
