/*
 * Small helpers: dip-to-pixel scaling with a lazily cached screen density, an email pattern check
 * and a network connectivity check.
 */
package com.dranero.escore.sdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class DensityUtil {
    /**
     * Stays 0 until init runs; dipToPx calls init itself the first time.
     */
    private static float density;

    /**
     * Keeps the screen density that dipToPx scales by.
     */
    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dipToPx(Context context, float dip) {
        if (density == 0)
            init(context);
        // Rounds to the nearest pixel: 10 dip at density 1.5 gives 15 + 0.5 = 15.5, which the cast
        // truncates to 15.
        return (int) (dip * density + 0.5F);
    }

    public static boolean isValidEmail(String email) {
        // matches needs the whole string to fit: one "@" followed by at least one dotted part.
        return email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
