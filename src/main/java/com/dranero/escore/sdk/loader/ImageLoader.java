package com.dranero.escore.sdk.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Loads icons and screenshots from their URLs off the UI thread and keeps them until release.
 */
public enum ImageLoader {
    INSTANCE;

    private final Map<String, Bitmap> cache = new ConcurrentHashMap<String, Bitmap>();

    /**
     * Shows the image in the view once loaded; the view keeps what it shows when the load fails or
     * the view has been given another URL meanwhile.
     */
    public void load(final String url, final ImageView view) {
        view.setTag(url);
        if (url == null || url.length() == 0)
            return;
        Bitmap cached = cache.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    final Bitmap bitmap = BitmapFactory.decodeStream(new URL(url).openStream());
                    if (bitmap == null)
                        return;
                    cache.put(url, bitmap);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        public void run() {
                            if (url.equals(view.getTag()))
                                view.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                }
            }
        }).start();
    }

    public void release() {
        cache.clear();
    }
}
