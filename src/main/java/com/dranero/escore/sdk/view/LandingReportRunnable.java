package com.dranero.escore.sdk.view;

import com.dranero.escore.sdk.stat.StatReporter;

/**
 * Runs off the UI thread when WebActivity opens: reports stat event 8 for the ad whose landing
 * page it shows.
 */
class LandingReportRunnable implements Runnable {
    final WebActivity activity;

    LandingReportRunnable(WebActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Nothing is reported when the activity has no ad. adId is unboxed, so it must be set.
        if (activity.adInfo != null)
            StatReporter.report(activity, 8, activity.adInfo.adId.intValue(), activity.adInfo.type, activity.adInfo.reportType, activity.adInfo.landingUrl);
    }
}
