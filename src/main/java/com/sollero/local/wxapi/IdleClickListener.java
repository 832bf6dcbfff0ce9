/*
 * Click listener whose onClick has an empty body, so a click has no effect.
 */
package com.sollero.local.wxapi;

import android.view.View;

class IdleClickListener implements View.OnClickListener {
    final MainActivity activity;

    IdleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
