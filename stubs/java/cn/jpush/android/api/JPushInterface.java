// Stand-in for JPush's client API (cn.jpush.android.api.JPushInterface). No push server is
// reached: the stand-in holds this device's alias and tags, and setAliasAndTags answers status 0
// through the given callback on the main thread with the alias and tags now held.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jpush.android.SdkGlobals;

import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
	private static String alias = "";
	private static Set<String> tags = new LinkedHashSet<String>();

	public static void init(Context context) {
		SdkGlobals.appContext = context.getApplicationContext();
	}

	/** A null alias or tags leaves that part as it is; "" or an empty set clears it. */
	public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, final TagAliasCallback callback) {
		synchronized (JPushInterface.class) {
			if (newAlias != null) {
				alias = newAlias;
			}
			if (newTags != null) {
				tags = new LinkedHashSet<String>(newTags);
			}
		}
		final String a = alias;
		final Set<String> t = new LinkedHashSet<String>(tags);
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, a, t));
		}
	}
}
