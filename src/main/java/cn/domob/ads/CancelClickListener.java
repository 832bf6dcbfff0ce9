/*
 * Handles the no-video prompt's other button by doing nothing, so a press only closes the dialog.
 */
package cn.domob.ads;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final NoVideoDialogTask task;

    CancelClickListener(final NoVideoDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
