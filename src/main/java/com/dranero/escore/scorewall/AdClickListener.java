/*
 * Opens the screen for one tapped wall entry, then tells the wall which entry was tapped. Type 0
 * entries go to the SignFlags activity with their index and the current sign state from
 * SignConfig. Any other type is handed over through the static SignConfig.landingAd and shown in
 * WebActivity.
 */
package com.dranero.escore.scorewall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dranero.escore.sdk.SignConfig;
import com.dranero.escore.sdk.model.SignInfo;
import com.dranero.escore.sdk.view.WebActivity;
import com.dranero.escore.sdk.view.SignFlags;

class AdClickListener implements android.view.View.OnClickListener {
    final ScoreWallActivity wall;
    private final SignInfo item;
    private final int adIndex;

    AdClickListener(ScoreWallActivity wall, SignInfo item, int adIndex) {
        this.wall = wall;
        this.item = item;
        this.adIndex = adIndex;
    }

    public void onClick(View view) {
        // Both branches start the new activity from wall.activity, so the wall must hold a live
        // activity when a tap arrives.
        if (item.type == 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("adType", 0);
            bundle.putInt("adIndex", adIndex);
            // Sign status and the sign-in flag are copied at tap time, so later changes to
            // SignConfig do not reach the opened screen.
            bundle.putInt("sign_status", SignConfig.signStatus);
            bundle.putInt("isSignIn", SignConfig.isSignIn);
            intent.putExtras(bundle);
            intent.setClass(wall.activity, SignFlags.class);
            wall.activity.startActivity(intent);
       } else {
            SignConfig.landingAd = item;
            Intent intent = new Intent();
            intent.setClass(wall.activity, WebActivity.class);
            wall.activity.startActivity(intent);
        }
        // Runs after either branch, once startActivity has been called.
        wall.onAdClicked(adIndex);
    }
}
