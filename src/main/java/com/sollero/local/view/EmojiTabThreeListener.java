package com.sollero.local.view;

import android.view.View;

import java.util.Timer;

class EmojiTabThreeListener implements View.OnClickListener {
    final XiufangyanActivity activity;

    EmojiTabThreeListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        activity.emojiTab2.startAnimation(activity.hideAnimation);
        // The 200 ms delay lets the hide animation play before likeHandler receives message 1.
        new Timer().schedule(new DelayedSendTask(this), 200L);
    }
}
