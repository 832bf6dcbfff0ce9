package com.sollero.local.util;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels of the screen the context is shown on.
 */
public class DensityUtil {
	/**
	 * Rounds to the nearest pixel: 8dp on a density of 1.5 gives 12.
	 */
	public static int dpToPx(Context context, float dp) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel only for dp of 0 or more.
		return (int) (dp * density + 0.5f);
	}
}
