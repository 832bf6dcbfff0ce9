/*
 * Handles a tap on an app entry. Type 0 entries may start their download or install action through
 * ActionDispatcher; other types are stored in SignConfig.landingAd and opened in WebActivity.
 */
package com.dranero.escore.scorewall;

import android.content.Intent;
import android.view.View;

import com.dranero.escore.download.DownloadCache;
import com.dranero.escore.sdk.SignConfig;
import com.dranero.escore.sdk.service.ActionDispatcher;
import com.dranero.escore.sdk.model.SignInfo;
import com.dranero.escore.sdk.view.WebActivity;

class AppClickListener implements android.view.View.OnClickListener {
    final ScoreWallActivity wall;
    private final SignInfo item;

    AppClickListener(ScoreWallActivity wall, SignInfo item) {
        this.wall = wall;
        this.item = item;
    }

    public void onClick(View view) {
        if (item.type == 0) {
            // Status 2 is reset to 0 and its DownloadCache entry, keyed by the adId as a string,
            // is removed, so the same tap falls through to dispatch. Statuses other than 0, 2 and
            // 3 do nothing.
            if (item.status == 2) {
                item.status = 0;
                DownloadCache.downloads.remove(String.valueOf(item.adId));
            }
            if (item.status == 0 || item.status == 3) {
                ActionDispatcher.create(ScoreWallManager.getInstance().handler).dispatch(wall.activity, item);
            }
        } else {
            SignConfig.landingAd = item;
            Intent intent = new Intent();
            intent.setClass(wall.activity, WebActivity.class);
            wall.activity.startActivity(intent);
        }
    }
}
