package com.obnovex.appoffer;

/**
 * Calls each URL of the list in turn.
 */
class StringArrayTask implements Runnable {
	private final String[] urls;

	StringArrayTask(String[] urls) {
		this.urls = urls;
	}

	/**
	 * Calls go out in array order, each after the previous one returns.
	 */
	public void run() {
		for (String url : urls)
			NetworkUtil.checkBeacon(url);
	}
}
