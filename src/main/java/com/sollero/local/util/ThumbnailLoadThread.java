/*
 * Background thread that downloads one image through ImageLoader.downloadImage with mode 1. It
 * puts the image into the loader's cache under its url as a SoftReference, then posts it as
 * message.obj of a what-0 message to the given handler. A null url does nothing.
 */
package com.sollero.local.util;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.SoftReference;

/**
 * 加载drawable的线程
 */
class ThumbnailLoadThread extends Thread {
	private final Handler handler;

	private final String url;

	final ImageLoader cache;

	/*
	 * 初始化各项数据
	 */
	ThumbnailLoadThread(ImageLoader cache, String url, Handler handler) {
		this.cache = cache;
		this.url = url;
		this.handler = handler;
	}

	/**
	 * 根据url加载drawable，放入缓存后传给handler
	 */
	@Override
	public void run() {
		if (this.url != null) {
			// 加载drawable
			Drawable drawable = this.cache.downloadImage(this.url, 1);
			// 将drawable放到缓存中
			this.cache.cache.put(this.url,
					new SoftReference<Drawable>(drawable));
			// 将信息发送给handler
			Message message = this.handler.obtainMessage(0,
					drawable);
			this.handler.sendMessage(message);
		}
	}
}
