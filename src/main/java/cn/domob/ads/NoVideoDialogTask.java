/*
 * Runnable that builds and shows the prompt for when no video is available, putting the given
 * message into its text. ConfirmClickListener and CancelClickListener read this task's controller
 * and rewardable flag when a button is pressed.
 */
package cn.domob.ads;

import android.app.AlertDialog;

class NoVideoDialogTask implements Runnable {
    final AdController controller;
    final String message;
    final boolean rewardable;

    NoVideoDialogTask(final AdController controller, final String message, final boolean rewardable) {
        this.controller = controller;
        this.message = message;
        this.rewardable = rewardable;
    }

    @Override
    public void run() {
        // Must run on the UI thread because it creates and shows a dialog; the dialog is kept in
        // coinDialog so the controller can reach it later.
        controller.coinDialog = new AlertDialog.Builder(controller.context).setMessage(String.format("\u73b0\u5728\u6ca1\u6709\u89c6\u9891\u5566\uff0c\u53bb\u514d\u8d39\u83b7\u53d6\u66f4\u591a%s\uff1f", message)).setNegativeButton("\u786e\u5b9a", new ConfirmClickListener(this)).setPositiveButton("\u53d6\u6d88", new CancelClickListener(this)).show();
    }
}
