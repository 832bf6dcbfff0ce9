/*
 * Puts an ImageLoader result onto the FujinAdapter row whose tag equals imageUrl. When no attached
 * view carries that tag, findViewWithTag returns null and the image is dropped.
 */
package com.sollero.local.view;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.sollero.local.util.ImageLoadCallback;

class FujinImageCallback implements ImageLoadCallback{
	final FujinAdapter adapter;
    FujinImageCallback(FujinAdapter adapter) {
		this.adapter=adapter;
	}

    public void onDrawableLoaded(Drawable imageDrawable,String imageUrl){
    	ImageView imageView = (ImageView) adapter.activity.listView.findViewWithTag(imageUrl);
    	if(imageView != null){
    		imageView.setImageDrawable(imageDrawable);
    	}
           }
}
