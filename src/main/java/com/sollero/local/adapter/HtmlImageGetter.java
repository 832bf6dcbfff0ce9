/*
 * Supplies the drawable for each image tag when comment HTML is parsed. It ignores the source
 * string and wraps the adapter's bitmap stored for this position.
 */
package com.sollero.local.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;

class HtmlImageGetter implements Html.ImageGetter {
    final PinglunAdapter adapter;
    private final int position;

    HtmlImageGetter(PinglunAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable drawable = null;

        // Each image in the comment resolves to the same bitmap, anImg[position].
        drawable = new BitmapDrawable(adapter.context.getResources(),adapter.anImg[position]);

        // A drawable's bounds start empty, so it draws nothing until they are set; the intrinsic
        // size shows the bitmap at its own size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());

        return drawable;
    }
}
