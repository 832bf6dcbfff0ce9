package cn.domob.download;

/**
 * 把下载任务的 TaskCallback 转给 DownloadLauncher 的 DownloadObserver，带上它的 AdInfo
 */
class ListenerAdapter implements TaskCallback {

	final DownloadLauncher launcher;

	ListenerAdapter(DownloadLauncher launcher) {
		this.launcher = launcher;
	}

	@Override
	public void onStatusChange(int status, String textDesc) {
		// Without a DownloadObserver every status is dropped.
		if (launcher.callback == null) {
			return;
		}
		// Any status other than these three is ignored.
		if (status == DownloadTask.STATUS_START) {
			launcher.callback.onDownloadStart(launcher.info);
		} else if (status == DownloadTask.STATUS_REPEAT) {
			launcher.callback.onDownloadRepeat(launcher.info);
		} else if (status == DownloadTask.STATUS_ERROR) {
			launcher.callback.onDownloadFailed(launcher.info);
		}
	}

	@Override
	public void onFinish() {
		if (launcher.callback != null) {
			launcher.callback.onDownloadFinish(launcher.info);
		}
	}

	/**
	 * This and STATUS_ERROR both end in onDownloadFailed.
	 */
	@Override
	public void onFailure(final String strErrorDesc) {
		if (launcher.callback != null) {
			launcher.callback.onDownloadFailed(launcher.info);
		}
	}

	@Override
	public void onCancel() {
		if (launcher.callback != null) {
			launcher.callback.onDownloadCancel(launcher.info);
		}
	}
}
