package com.dranero.escore.sdk.stat;

import android.content.Context;

import com.dranero.escore.sdk.loader.AdLoader;

import java.net.URLEncoder;

/**
 * Sends one stat event to the server, off the UI thread: 1 an ad clicked in the wall, 7 an ad's
 * detail shown, 8 an ad's landing page opened.
 */
public class StatReporter {
    public static void report(Context context, int event, int adId, int adType, int reportType, String extra) {
        AdLoader.request(context, "common/report.do", "&event=" + event + "&adId=" + adId + "&adType=" + adType + "&reportType=" + reportType + "&extra=" + URLEncoder.encode(extra));
    }
}
