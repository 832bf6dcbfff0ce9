package cn.jpush.android.prefs;

import android.util.Log;

/**
 * The push client's log. The calls without arguments lost their messages, so they log where they
 * were called from.
 */
final class Logger {

	private static final String TAG = "JPush";

	private static String caller() {
		StackTraceElement e = new Throwable().getStackTrace()[2];
		return e.getClassName() + "." + e.getMethodName() + ":" + e.getLineNumber();
	}

	static void trace() { Log.v(TAG, caller()); }

	static void verbose() { Log.v(TAG, caller()); }

	static void debug() { Log.d(TAG, caller()); }

	static void info() { Log.i(TAG, caller()); }

	static void warn() { Log.w(TAG, caller()); }

	static void error() { Log.e(TAG, caller()); }

	static void logFailure() { Log.e(TAG, "failed at " + caller()); }

	static void logException() { Log.e(TAG, "exception at " + caller()); }

	static void debug(String tag, String msg) { Log.d(tag, msg); }

	static void info(String tag, String msg) { Log.i(tag, msg); }

	static void warn(String tag, String msg) { Log.w(tag, msg); }

	static void error(String tag, String msg) { Log.e(tag, msg); }
}
