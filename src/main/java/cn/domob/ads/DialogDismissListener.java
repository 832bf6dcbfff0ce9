/*
 * When the dialog built by a DialogShowTask is dismissed, first tells its host VideoCacheTask,
 * then calls the host's dismiss listener if one is set.
 */
package cn.domob.ads;

import android.content.DialogInterface;

/**
 * DialogShowTask 所显示 Dialog 的 OnDismissListener 实现类
 * 
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {

	final DialogShowTask task;

	DialogDismissListener(DialogShowTask task) {
		this.task = task;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		this.task.host.onDialogDismissed();
		if (null != this.task.host.dismissListener) {
			this.task.host.dismissListener.onClosed();
		}
	}

}
