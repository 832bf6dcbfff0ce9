// Stand-in for Xiaomi push's client (com.xiaomi.mipush.sdk.MiPushClient). No push server is
// reached: registration makes a registration id from the package, app id and key, the client holds
// its alias, and each result goes to the app's PushMessageReceiver as a broadcast of the action
// RECEIVE_MESSAGE within the app's package. A test or the start plays the push server with
// pushMessage, which reaches this device once it is registered (and has the alias, if one is named).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Arrays;
import java.util.UUID;

public class MiPushClient {
	public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
	public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscribe-topic";
	public static final String RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
	static final String EXTRA_MESSAGE = "mipush_message";
	private static String regId, alias;

	public static void registerPush(Context context, String appId, String appKey) {
		regId = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + appId + "/" + appKey).getBytes()).toString();
		Logger.log("registered " + context.getPackageName() + ": " + regId);
		send(context, new MiPushCommandMessage("register", Arrays.asList(regId), 0, null));
	}

	public static void setAlias(Context context, String newAlias, String category) {
		alias = newAlias;
		Logger.log("alias set: " + newAlias);
		send(context, new MiPushCommandMessage("set-alias", Arrays.asList(newAlias), 0, null));
	}

	/** For a test or the start: the push server sends content to this device, to everyone (alias null) or to an alias. */
	public static boolean pushMessage(Context context, String content, String toAlias) {
		if (regId == null || (toAlias != null && !toAlias.equals(alias))) {
			return false;
		}
		send(context, new MiPushMessage(content, null, toAlias));
		return true;
	}

	private static void send(Context context, Serializable message) {
		context.sendBroadcast(new Intent(RECEIVE_MESSAGE).setPackage(context.getPackageName()).putExtra(EXTRA_MESSAGE, message));
	}
}
