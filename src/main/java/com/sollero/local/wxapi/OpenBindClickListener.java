package com.sollero.local.wxapi;

import android.content.Intent;
import android.view.View;

import com.sollero.local.view.BangDingActivity;

/**
 * Opens BangDingActivity from MainActivity.
 */
class OpenBindClickListener implements View.OnClickListener {
    final MainActivity activity;

    OpenBindClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent bindIntent = new Intent(activity, BangDingActivity.class);
        activity.startActivity(bindIntent);
    }
}
