/*
 * Click listener that sets the activity's overlay view to GONE, so it is hidden and takes no
 * layout space.
 */
package com.sollero.local.wxapi;

import android.view.View;

class HideViewClickListener implements View.OnClickListener {
    final MainActivity activity;

    HideViewClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.overlayView.setVisibility(View.GONE);
    }
}
