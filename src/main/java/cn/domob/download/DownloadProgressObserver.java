package cn.domob.download;

interface DownloadProgressObserver {

	/** 下载进度，0 到 100，100 即下载完成 */
	public void onProgress(int percent);

	/**
	 * Called instead of onProgress(100) when the download fails.
	 */
	public void onError(String strErrorDesc);
}
