package com.sollero.local.view;

import java.util.TimerTask;

class DelayedSendTask extends TimerTask {
    final EmojiTabThreeListener parent;

    DelayedSendTask(EmojiTabThreeListener parent) {
        this.parent = parent;
    }

    /**
     * This runs on the Timer thread, so the work is passed through the handler to that handler's
     * thread.
     */
    public void run() {
        parent.activity.likeHandler.sendEmptyMessage(1);
    }
}
