/*
 * Background task that sends a StatReporter event with code 7 for the shown ad, passing its id
 * both as a number and as text, along with adType and reportType.
 */
package com.dranero.escore.sdk.view;

import com.dranero.escore.sdk.stat.StatReporter;

class ReportRunnable implements Runnable {
    final DetailHandler handler;

    ReportRunnable(DetailHandler handler) {
        this.handler = handler;
    }

    public void run() {
        StatReporter.report(handler.activity, 7, handler.activity.adInfo.adId.intValue(), SignFlags.adType, handler.activity.adInfo.reportType, "" + handler.activity.adInfo.adId);
    }
}
