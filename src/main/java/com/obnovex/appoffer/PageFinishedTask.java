package com.obnovex.appoffer;

/**
 * Once the wall page has loaded, sets each offer's download/install state in it.
 */
class PageFinishedTask implements Runnable {
	final OfferWebViewClient client;

	PageFinishedTask(OfferWebViewClient client, String url) {
		this.client = client;
	}

	/**
	 * Runs on each finished load, so every offer's state is checked again each time.
	 */
	public void run() {
		client.activity.checkOfferStates();
	}
}
