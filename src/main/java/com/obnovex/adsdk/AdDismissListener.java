/*
 * Handles the ad popup closing by notifying a listener, clearing the shared showing flag and
 * optionally recording display stats. It then cancels pending message 6, prunes cached files and,
 * when UI tasks are pending, posts a DismissTask to the Activity's UI thread.
 */
package com.obnovex.adsdk;

import android.app.Activity;
import android.widget.PopupWindow;

import java.io.File;

final class AdDismissListener implements PopupWindow.OnDismissListener {
    AdDisplayer displayer;

    AdDismissListener(AdDisplayer adDisplayer) {
        this.displayer = adDisplayer;
    }

    @Override
    public final void onDismiss() {
        // A global AdConfig listener takes precedence, so the displayer's own listener fires only
        // when none is set.
        if (AdConfig.activeListener == null && displayer.adListener != null) {
            displayer.adListener.onAdDismiss();
        }
        AdState.showing = false;
        if (displayer.recordStats) {
            // Stores how long the ad was shown: for example, shown at 1000 ms and dismissed at
            // 6000 ms stores "5000".
            AdUtils.saveStat(AdState.placementId + "=" + AdState.adId, String.valueOf(System.currentTimeMillis() - AdState.showTime),
                    AdDisplayer.context);
            AdUtils.saveStat(AdState.adId, AdConstants.appId + "=" + AdConstants.channelId
                    + "=" + AdState.placementId, AdDisplayer.context);
        }
        displayer.handler.removeMessages(6);
        // If keptFiles is null, no cached files are pruned.
        if (displayer.keptFiles != null) {
            // Delete cached files that are no longer referenced
            File[] listFiles = new File(AdConstants.cacheDir).listFiles();
            if (!(listFiles == null || listFiles.length <= 0)) {
                int length = listFiles.length;
                for (int i = 0; i < length; i++) {
                    File file = listFiles[i];
                    // Any cached file whose absolute path is not in keptFiles gets deleted.
                    if (!displayer.keptFiles.contains(file.getAbsolutePath())) {
                        AdUtils.deleteFile(file);
                    }
                }
            }
        }
        Activity activity = null;
        // Any exception from the cast or from posting the task is silently ignored.
        if (displayer.pendingUiTasks > 0 && (AdDisplayer.context instanceof Activity)) {
            try {
                activity = (Activity) AdDisplayer.context;
                if (activity != null) {
                    activity.runOnUiThread(new DismissTask(this, activity));
                }
            } catch (Exception e) {
            }
        }
    }
}
