// Stand-in for JPush's ServiceInterface: the push service's internal settings and its action
// report. Nothing leaves the device: reports go to the device log under "ServiceInterface".
package cn.jpush.android.service;

import android.content.Context;
import android.util.Log;

public class ServiceInterface {
	static int appTaskCount, userTaskCount;
	static String launchRecord, lastAutoId;

	/** No notification is built here, so there is nothing to give the icon to. */
	public static void applyNotificationIcon(Context context) {
	}

	public static void setAppTaskCount(int count) {
		appTaskCount = count;
	}

	public static void setUserTaskCount(int count) {
		userTaskCount = count;
	}

	public static void setLaunchRecord(String record) {
		launchRecord = record;
	}

	public static void setLastAutoId(String id) {
		lastAutoId = id;
	}

	public static void reportAction(String messageId, int action, Context context) {
		Log.d("ServiceInterface", "action " + action + " on message " + messageId);
	}
}
