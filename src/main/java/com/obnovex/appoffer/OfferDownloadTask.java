package com.obnovex.appoffer;

import java.io.File;

/**
 * Downloads an offer's APK, showing its state in the page (loading, done or error), then opens
 * the installer; ZkmmBroadcastReceiver takes over once the app is installed.
 */
class OfferDownloadTask implements Runnable {
	final OfferWebViewClient client;
	private final String appName;
	private final String url;
	private final int index;

	OfferDownloadTask(OfferWebViewClient client, String appName, String url,
			String packageName, String version, int points, String iconUrl,
			int sortOrder, int index) {
		this.client = client;
		this.appName = appName;
		this.url = url;
		this.index = index;
	}

	/**
	 * index goes out as arg1 of each status message, so the handler can tell which offer row to
	 * update. Loading is posted before the download blocks.
	 */
	public void run() {
		AppOfferActivity.handler.obtainMessage(AppOfferActivity.statusLoading,
				index, 0).sendToTarget();
		File apk = OfferUtils.download(url, OfferUtils.cacheDir);
		if (apk == null) {
			Logger.log("Download of " + appName + " failed.");
			AppOfferActivity.handler.obtainMessage(AppOfferActivity.statusError,
					index, 0).sendToTarget();
			return;
		}
		AppOfferActivity.handler.obtainMessage(AppOfferActivity.statusDone,
				index, 0).sendToTarget();
		// Reached only after statusDone; a null file has already returned with statusError.
		OfferUtils.installApk(client.activity, apk);
	}
}
