/*
 * Dialog button handler that looks up the download stored under the activity's task key, stops it
 * and tells its callback about the cancel. It then finishes the activity, even when no task is
 * found.
 */
package cn.domob.download;

import android.content.DialogInterface;

class CancelDownloadClickListener implements DialogInterface.OnClickListener {
	
	final OActivity activity;

	CancelDownloadClickListener(OActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		DownloadTask dtask = (DownloadTask) DownloadTask.tasks.get(activity.taskKey);
		
		if (dtask != null) {
			dtask.stop();
			TaskCallback callback = dtask.getCallback();
			if (callback != null) {
				callback.onCancel();
			}
		}
		activity.finish();
	}
}
