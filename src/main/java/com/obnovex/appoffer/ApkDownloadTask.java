package com.obnovex.appoffer;

import java.io.File;

/**
 * An APK linked from the page: downloads it into cacheDir and opens the installer.
 */
class ApkDownloadTask implements Runnable {
	final OfferWebViewClient client;
	private final String url;

	ApkDownloadTask(OfferWebViewClient client, String url) {
		this.client = client;
		this.url = url;
	}

	public void run() {
		// Runs on the calling thread. A null file skips the installer.
		File apk = OfferUtils.download(url, OfferUtils.cacheDir);
		if (apk != null)
			OfferUtils.installApk(client.activity, apk);
	}
}
