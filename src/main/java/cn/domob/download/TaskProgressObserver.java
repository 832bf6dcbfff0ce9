package cn.domob.download;

class TaskProgressObserver implements DownloadObserver2 {
	
	final DownloadManager2 task;

	TaskProgressObserver(DownloadManager2 task) {
		this.task = task;
	}

	@Override
	public void onProgress(int tmpCur) {
		task.handler.sendEmptyMessage(tmpCur);
	}

	@Override
	public void onError(String strErrorDesc) {
		
		DownloadManager2.logger.error(task, task.appName + "下载线程出错，错误原因："
				+ strErrorDesc);
		
		task.stop();

		if (DownloadManager2.notifyOnError) {
			task.notifyError(strErrorDesc);
		}
		if (task.callback != null) {
			task.callback.onStatusChange(6,
					strErrorDesc);
		}
	}
}
