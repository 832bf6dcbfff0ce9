package net.norneria.android.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import cn.domob.ads.Base64;

public class BitmapDecoder {
	// Returns null when the input is null or cannot be decoded.
	public static Bitmap decodeBitmap(String base64) {
		Bitmap result = null;
		// Any Throwable, including OutOfMemoryError on large images, is swallowed, so callers only
		// ever see null.
		try {
			if (base64 != null) {
				byte[] bytes = Base64.decode(base64);
				if (bytes != null) {
					result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				}
			}
		} catch (Throwable e) {}
		return result;
	}
}
