/*
 * Puts a loaded drawable, unresized, on the list ImageView whose tag matches, and does nothing
 * when no such view is found.
 */
package com.sollero.local.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sollero.local.util.ImageLoadCallback;

class SetImageCallback  implements ImageLoadCallback {

    final Myitem holder;

    SetImageCallback(Myitem holder) {
        this.holder = holder;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String tag) {
        ImageView view = (ImageView)holder.listView.findViewWithTag(tag);
        if (view != null) {
            view.setImageDrawable(drawable);
        }
    }
}
