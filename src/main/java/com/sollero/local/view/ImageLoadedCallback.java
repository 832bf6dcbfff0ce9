/*
 * Callback for the async avatar loads started by ListItemAdapter. It finds the row image in the
 * owner's list by its tag and sets the loaded drawable on it.
 */
package com.sollero.local.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sollero.local.util.ImageLoadCallback;

class ImageLoadedCallback implements ImageLoadCallback {

	final ListItemAdapter adapter;
	ImageLoadedCallback(ListItemAdapter listItemAdapter) {
		adapter = listItemAdapter;
	}

	@Override
	public void onDrawableLoaded(Drawable drawable, String tag) {
		ImageView imageView = (ImageView) adapter.owner.listView.findViewWithTag(tag);
		// The row may have scrolled away or been reused with a new tag, so a missing view is
		// skipped.
		if (imageView != null) {
			imageView.setImageDrawable(drawable);
		}
	}
}
