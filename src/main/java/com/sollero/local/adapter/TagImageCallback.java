/*
 * Image-load callback for MyfriendlistAdapter: finds the view carrying the loaded tag in the
 * adapter's list view and sets the drawable on it, or drops the image when no view has that tag.
 */
package com.sollero.local.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.sollero.local.util.ImageLoadCallback;

class TagImageCallback implements ImageLoadCallback {
    final MyfriendlistAdapter adapter;

    TagImageCallback(MyfriendlistAdapter myfriendlistadapter) {
        adapter = myfriendlistadapter;
    }

    public void onDrawableLoaded(Drawable drawable, String tag) {
        View view = adapter.listView.findViewWithTag(tag);
        if (view != null){
	        ImageView anHead = (ImageView) view;
	        anHead.setImageDrawable(drawable);
        }
    }
}
