/*
 * Sets a loaded image on the list ImageView tagged with the loader's tag, sized to the full screen
 * width. The height comes from ImageSizeUtil.scale, given the drawable's intrinsic size.
 */
package com.sollero.local.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sollero.local.util.ImageLoadCallback;
import com.sollero.local.util.ImageSizeUtil;
import com.sollero.local.util.ScreenUtil;

class ResizeImageCallback implements ImageLoadCallback {

    final Myitem holder;

    ResizeImageCallback(Myitem holder) {
        this.holder = holder;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String tag) {
        ImageView view = (ImageView)holder.listView.findViewWithTag(tag);
        // The image is skipped when the drawable is null or no view in the list has the tag.
        if (view != null && drawable != null) {
            int sourceWidth = drawable.getIntrinsicWidth();
            int sourceHeight = drawable.getIntrinsicHeight();
            // The holder's context must be an Activity, or this cast throws.
            int maxWidth = ScreenUtil.getScreenSize((Activity) holder.context)[0];
            int targetHeight = ImageSizeUtil.scale(sourceWidth, sourceHeight, maxWidth);

            // RelativeLayout params are built here, so the ImageView is expected to sit directly
            // in a RelativeLayout.
            ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(maxWidth, targetHeight);
            view.setLayoutParams(params);
            view.setImageDrawable(drawable);
            Log.i("------------", "sss");
        }
    }
}
