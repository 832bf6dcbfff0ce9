/*
 * Click listener with an empty onClick; the activity reference it stores is not read.
 */
package com.sollero.local.wxapi;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final MainActivity activity;

    EmptyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
    }
}
