/*
 * Background task that fetches the detail page for the ad's adId, stores it on the activity, and
 * then signals DetailHandler with 0 on success or 1 when the result is null.
 */
package com.dranero.escore.sdk.view;

import com.dranero.escore.sdk.loader.AdLoader;

class LoadRunnable implements Runnable {
    final SignFlags activity;

    LoadRunnable(SignFlags activity) {
        this.activity = activity;
    }

    public void run() {
        activity.adPage = AdLoader.loadDetail(activity, activity.adInfo.adId);
        if (activity.adPage != null)
            activity.handler.sendEmptyMessage(0);
        else
            activity.handler.sendEmptyMessage(1);
    }
}
