/*
 * Plays the out animation on the bottom bar's center, then after 200 ms a DelayedHideTask posts
 * message 1 to the holder's handler. Each tap creates its own Timer.
 */
package com.sollero.local.adapter;

import android.view.View;

import java.util.Timer;

class HideAfterDelayClickListener implements View.OnClickListener{

    final Myitem holder;

    HideAfterDelayClickListener(Myitem holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.bottomBarCenter.startAnimation(holder.animOut);
        Timer closeTimer = new Timer();
        closeTimer.schedule(new DelayedHideTask(this),200);
    }
}
