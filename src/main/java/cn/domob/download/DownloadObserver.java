package cn.domob.download;

import cn.domob.ads.AdInfo;

/**
 * 应用下载、安装和激活的监听者
 */
public interface DownloadObserver extends DownloadEventListener {

	public void onDownloadFailed(AdInfo info);

	public void onDownloadCancel(AdInfo info);

	/** 已在下载中，又要求下载 */
	public void onDownloadRepeat(AdInfo info);

	public void onDownloadPause(AdInfo info);

	public void onDownloadResume(AdInfo info);

	/**
	 * Sent by DownloadManager when a tracked package is installed.
	 */
	public void onInstallSuccess(AdInfo info);

	/** 安装后应用被打开 */
	public void onAppActivated(AdInfo info);
}
