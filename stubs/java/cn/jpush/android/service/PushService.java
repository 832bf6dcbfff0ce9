// Stand-in for JPush's PushService: the push client's service and the settings it runs with. No
// push connection is made; the settings are only held here.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
	public static boolean silenceTimeEnabled, ignoreRequested, disableFgpInfo, samplingEnabled, validateKey;
	public static int notificationIcon, channelId, noWifiInterval;
	public static String pushUrl;
	public static long timeInterval;
	static boolean debug, partialValidate, saveTimeline, autoUpdate;
	static int maxPushCount, defaultColor, loopInterval, wifiInterval;
	static String development, appKey, environment, apiKey;

	public static void setDebug(boolean value) {
		debug = value;
	}

	public static void setPartialValidate(boolean value) {
		partialValidate = value;
	}

	public static void setSaveTimeline(boolean value) {
		saveTimeline = value;
	}

	public static void setAutoUpdate(boolean value) {
		autoUpdate = value;
	}

	public static void setMaxPushCount(int value) {
		maxPushCount = value;
	}

	public static void setDefaultColor(int value) {
		defaultColor = value;
	}

	public static void setLoopInterval(int value) {
		loopInterval = value;
	}

	public static void setWifiInterval(int value) {
		wifiInterval = value;
	}

	public static void setDevelopment(String value) {
		development = value;
	}

	public static void setAppKey(String value) {
		appKey = value;
	}

	public static void setEnvironment(String value) {
		environment = value;
	}

	public static void setApiKey(String value) {
		apiKey = value;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
