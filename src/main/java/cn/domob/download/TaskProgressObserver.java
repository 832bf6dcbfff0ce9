/*
 * Passes a DownloadTask's progress percent to the task's handler. On error it logs, stops the
 * task, notifies when enabled, and reports STATUS_ERROR to the callback.
 */
package cn.domob.download;

class TaskProgressObserver implements DownloadProgressObserver {
	
	final DownloadTask task;

	TaskProgressObserver(DownloadTask task) {
		this.task = task;
	}

	@Override
	public void onProgress(int percent) {
		// The percent is sent as the message's what code and carries no other data.
		task.handler.sendEmptyMessage(percent);
	}

	@Override
	public void onError(String strErrorDesc) {
		
		DownloadTask.logger.error(task, task.appName + "下载线程出错，错误原因："
				+ strErrorDesc);
		
		task.stop();

		if (DownloadTask.notifyOnError) {
			task.notifyError(strErrorDesc);
		}
		if (task.callback != null) {
			task.callback.onStatusChange(DownloadTask.STATUS_ERROR,
					strErrorDesc);
		}
	}
}
