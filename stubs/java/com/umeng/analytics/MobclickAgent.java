// Stand-in for Umeng's analytics agent (com.umeng.analytics.MobclickAgent). It records nothing
// outside the device: each page, session and event goes to the device log under "MobclickAgent".
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	private static final String TAG = "MobclickAgent";

	public static void onResume(Context context) {
		Log.d(TAG, "session resumed: " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.d(TAG, "session paused: " + context.getClass().getName());
	}

	public static void onEvent(Context context, String event) {
		Log.d(TAG, "event: " + event);
	}

	public static void onPageStart(String page) {
		Log.d(TAG, "page start: " + page);
	}

	public static void onPageEnd(String page) {
		Log.d(TAG, "page end: " + page);
	}

	/** There is no online configuration here: the app keeps its defaults. */
	public static void updateOnlineConfig(Context context) {
		Log.d(TAG, "online config: none, defaults kept");
	}
}
