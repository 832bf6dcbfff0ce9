/*
 * Runnable that passes its one URL to NetworkUtil.checkBeacon when run; the client is kept in a
 * field.
 */
package com.obnovex.appoffer;

/**
 * Sends the page's show-count request.
 */
class ShowCountTask implements Runnable {
	final OfferWebViewClient client;
	private final String url;

	ShowCountTask(OfferWebViewClient client, String url) {
		this.client = client;
		this.url = url;
	}

	public void run() {
		NetworkUtil.checkBeacon(url);
	}
}
