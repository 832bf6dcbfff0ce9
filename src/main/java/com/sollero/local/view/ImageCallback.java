/*
 * Shows the loaded topic image at screen width. Its height comes from ImageSizeUtil.scale, given
 * the drawable's intrinsic width and height. Nothing happens if topicImage or the drawable is
 * null.
 */
package com.sollero.local.view;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.RelativeLayout;

import com.sollero.local.util.ImageLoadCallback;
import com.sollero.local.util.ImageSizeUtil;
import com.sollero.local.util.ScreenUtil;

class ImageCallback implements ImageLoadCallback {
    final XiufangyanActivity activity;

    ImageCallback(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onDrawableLoaded(Drawable paramDrawable, String paramString) {
        if ((activity.topicImage != null) && (paramDrawable != null)) {
            int i = paramDrawable.getIntrinsicWidth();
            int j = paramDrawable.getIntrinsicHeight();
            // Element 0 of getScreenSize serves as the layout width and as the target width passed
            // to scale.
            int k = ScreenUtil.getScreenSize(activity)[0];
            int m = ImageSizeUtil.scale(i, j, k);
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(k, m);
            activity.topicImage.setLayoutParams(localLayoutParams);
            activity.topicImage.setImageDrawable(paramDrawable);
            Log.i("------------", "sss");
        }
    }
}
