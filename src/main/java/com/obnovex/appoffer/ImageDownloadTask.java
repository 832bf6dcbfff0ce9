package com.obnovex.appoffer;

/**
 * An image linked from the page: saved under storagePath/images/.
 */
class ImageDownloadTask implements Runnable {
	final OfferWebViewClient client;
	private final String url;

	/**
	 * The returned file is ignored; download() only logs a failure.
	 */
	ImageDownloadTask(OfferWebViewClient client, String url) {
		this.client = client;
		this.url = url;
	}

	public void run() {
		OfferUtils.download(url, OfferUtils.storagePath + "images/");
	}
}
