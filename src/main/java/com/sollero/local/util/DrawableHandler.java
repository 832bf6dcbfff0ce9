/*
 * Delivers the Drawable carried in message.obj to the callback on this handler's thread, together
 * with the key fixed at construction.
 */
package com.sollero.local.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

/**
 * 将加载结果交给回调的Handler
 */
class DrawableHandler extends Handler {
	private final ImageLoadCallback callback;

	private final String key;

	final ImageLoader cache;

	DrawableHandler(ImageLoader cache, ImageLoadCallback callback, String key) {
		this.cache = cache;
		this.callback = callback;
		this.key = key;
	}

	@Override
	public void handleMessage(Message message) {
		callback.onDrawableLoaded((Drawable) message.obj, key);
	}
}
