/*
 * Puts an ImageLoader result onto the GuanzhuAdapter row whose tag equals imageUrl. If no attached
 * view has that tag, findViewWithTag returns null and the image is dropped.
 */
package com.sollero.local.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sollero.local.util.ImageLoadCallback;

class GuanzhuImageCallback implements ImageLoadCallback {
   final GuanzhuAdapter adapter;

   GuanzhuImageCallback(GuanzhuAdapter adapter) {
      this.adapter = adapter;
   }

   public void onDrawableLoaded(Drawable imageDrawable, String imageUrl) {
      ImageView imageView = (ImageView) adapter.activity.listView.findViewWithTag(imageUrl);
      if (imageView != null) {
         imageView.setImageDrawable(imageDrawable);
      }
   }
}
