/*
 * Takes a loaded Bitmap from message.obj, sets it as the banner view's background, and then hides
 * the progress indicator.
 */
package com.sollero.local.wxapi;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class BannerImageHandler extends Handler {
    final WelcomeActivity activity;

    BannerImageHandler(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // The message code is not checked, so any message sent here must carry a Bitmap in obj.
        activity.bannerView.setBackgroundDrawable(new BitmapDrawable((Bitmap) message.obj));
        activity.bannerProgress.setVisibility(View.GONE);
    }
}
