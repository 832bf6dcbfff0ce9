/*
 * Handles the no-video prompt's confirm button: a rewardable prompt requests a new ad with the
 * controller's own listener, and any other prompt ignores the click.
 */
package cn.domob.ads;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
    final NoVideoDialogTask task;

    ConfirmClickListener(final NoVideoDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        if (task.rewardable) {
            task.controller.requestAd(task.controller.listener);
        }
    }
}
