/*
 * Html image getter that ignores the source string. It always returns the emoji bitmap at the
 * index given at construction, wrapped with the activity's resources.
 */
package com.sollero.local.view;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

class EmojiImageGetter implements Html.ImageGetter {
    final XiufangyanActivity activity;
    private final int imageIndex;

    EmojiImageGetter(XiufangyanActivity activity, int imageIndex) {
        this.activity = activity;
        this.imageIndex = imageIndex;
    }

    public Drawable getDrawable(String paramString) {
        Drawable localDrawable = new BitmapDrawable(activity.getResources(), this.activity.emojiBitmaps[this.imageIndex]);
        // Bounds must be set, or the drawable renders at zero size in the text.
        localDrawable.setBounds(0, 0, localDrawable.getIntrinsicWidth(), localDrawable.getIntrinsicHeight());
        return localDrawable;
    }
}
