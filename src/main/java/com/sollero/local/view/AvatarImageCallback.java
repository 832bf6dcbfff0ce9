/*
 * Puts a drawable delivered by the image loader into the activity's avatarImage. The string
 * argument is ignored, and nothing happens while avatarImage is null.
 */
package com.sollero.local.view;

import android.graphics.drawable.Drawable;

import com.sollero.local.util.ImageLoadCallback;

class AvatarImageCallback implements ImageLoadCallback {
    final XiufangyanActivity activity;

    AvatarImageCallback(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onDrawableLoaded(Drawable paramDrawable,
                                 String paramString) {
        if (activity.avatarImage != null)
            activity.avatarImage.setImageDrawable(paramDrawable);
    }
}
