/*
 * Receives a loaded image for a comment row and sets it on the ImageView in the adapter's list
 * whose tag matches the loader's tag.
 */
package com.sollero.local.adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.sollero.local.util.ImageLoadCallback;

class PinglunImageCallback implements ImageLoadCallback {

    final PinglunAdapter adapter;
    private final int position;

    PinglunImageCallback(PinglunAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onDrawableLoaded(Drawable drawable, String tag) {
        ImageView view = (ImageView) adapter.listView.findViewWithTag(tag);
        Log.i("---aaa---------", tag);
        Log.i("-----bbbb-----", "" + adapter.items.get(position).getFlag() + position);

        Log.i("aaaaa", "11111111111111111");
        // findViewWithTag returns null when no view currently in the list carries that tag, and
        // the drawable is then dropped. The position is used only in the log lines.
        if (view != null) {
            Log.i("aaaaa", "000000000000000");
            view.setImageDrawable(drawable);
        }
    }
}
