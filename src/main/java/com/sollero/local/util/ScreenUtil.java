package com.sollero.local.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Size of the activity's display in pixels.
 */
public class ScreenUtil {
	/**
	 * Returns {width, height}.
	 */
	public static int[] getScreenSize(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		// The metrics can be smaller than the physical screen, since areas kept by system
		// decorations may be left out.
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}
