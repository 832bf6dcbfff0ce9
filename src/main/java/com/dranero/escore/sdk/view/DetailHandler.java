/*
 * Main-thread handler that receives LoadRunnable's result for a SignFlags screen. Message 0 means
 * the detail has loaded: it builds a SignDetailView from adInfo and adPage, styles its buttons and
 * backgrounds, swaps it in for the loading view, sets resumed so onResume can relabel the buttons,
 * and may start a report thread. Message 1 shows a network-timeout toast and closes the screen.
 * Any exception is logged rather than rethrown.
 */
package com.dranero.escore.sdk.view;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.dranero.escore.sdk.SignConfig;
import com.dranero.escore.sdk.model.SignStrings;
import com.dranero.escore.sdk.res.DrawableUtil;
import com.dranero.escore.sdk.util.DensityUtil;

class DetailHandler extends Handler {
    /**
     * The activity whose package-private fields this handler reads and writes; ReportRunnable also
     * reaches the activity through this field.
     */
    final SignFlags activity;

    DetailHandler(SignFlags activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 0:
                    activity.contentView = new SignDetailView(activity, activity.adInfo, activity.adPage, activity.adPage.screenshots);
                    activity.backButton.setShadowLayer(DensityUtil.dipToPx(activity, 1.0F), DensityUtil.dipToPx(activity, 0.0F), DensityUtil.dipToPx(activity, 1.0F), Color.rgb(47, 48, 50));
                    activity.contentView.signButton.setTextColor(Color.rgb(92, 90, 90));
                    activity.contentView.signButton.setShadowLayer(DensityUtil.dipToPx(activity, 1.0F), DensityUtil.dipToPx(activity, 0.0F), DensityUtil.dipToPx(activity, 1.0F), Color.rgb(239, 239, 239));
                    activity.contentView.bigSignButton.setTextColor(Color.rgb(92, 90, 90));
                    activity.contentView.bigSignButton.setShadowLayer(DensityUtil.dipToPx(activity, 1.0F), DensityUtil.dipToPx(activity, 0.0F), DensityUtil.dipToPx(activity, 1.0F), Color.rgb(239, 239, 239));
                    activity.contentView.descriptionLayout.setBackgroundDrawable(DrawableUtil.getDrawable("detail_content_background.png"));
                    activity.contentView.headerLayout.setBackgroundDrawable(DrawableUtil.getDrawable("detail_content_background.png"));
                    // Removing all children drops the loading view that buildLayout put in the
                    // container before the detail view is added.
                    activity.listContainer.removeAllViews();
                    activity.listContainer.addView(activity.contentView);
                    // Set only after contentView exists, because onResume dereferences contentView
                    // whenever this flag is true.
                    activity.resumed = true;
                    // The report is skipped only when the ad's status is 0 and
                    // SignConfig.detailFlag is non-zero; every other combination starts the
                    // thread.
                    if ((activity.adInfo.status != 0) || (SignConfig.detailFlag == 0))
                        new Thread(new ReportRunnable(this)).start();
                    break;
                case 1:
                    Toast.makeText(activity, SignStrings.networkTimeout, Toast.LENGTH_SHORT).show();
                    activity.finish();
                    break;
            }
        } catch (Exception e) {
            Log.e("[ERR]", "handler: " + e);
        }
        // Runs for every message, including after an exception has been caught.
        super.handleMessage(msg);
    }
}
