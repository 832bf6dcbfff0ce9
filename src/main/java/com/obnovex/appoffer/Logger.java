/*
 * Sends every SDK log line to Android's debug log under one tag.
 */
package com.obnovex.appoffer;

import android.util.Log;

class Logger {
	static void log(String message) {
		Log.d("Zkmm Offer SDK 2.0", message);
	}
}
