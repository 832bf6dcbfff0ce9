package com.sollero.local.wxapi;

import android.view.View;
import android.widget.Toast;

import com.sollero.local.util.PrefUtils;

/**
 * A tap on the splash banner shows the banner's text, as the server sent it with the picture.
 */
class BannerClickListener implements View.OnClickListener {
    final BannerListHandler handler;

    BannerClickListener(BannerListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        // The text is read from PrefUtils at tap time, so it shows whatever was saved last.
        Toast.makeText(handler.activity, PrefUtils.getCoverUrl(handler.activity), Toast.LENGTH_SHORT).show();
    }
}
