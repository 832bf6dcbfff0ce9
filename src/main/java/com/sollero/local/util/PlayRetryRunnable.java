/*
 * Waits 500 ms, then runs playLocalFile off the main thread, where failures are retried rather
 * than final.
 */
package com.sollero.local.util;

class PlayRetryRunnable implements Runnable {
	final PlayButtonListener owner;

	PlayRetryRunnable(PlayButtonListener listener) {
		super();
		this.owner = listener;
	}

	public void run() {
		try {
			Thread.sleep(500);
			owner.playLocalFile();
		} catch (InterruptedException localInterruptedException) {
			localInterruptedException.printStackTrace();
		}
	}
}
