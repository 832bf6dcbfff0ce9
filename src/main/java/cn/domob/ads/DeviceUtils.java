/*
 * Static lookups of the device's Android ID, through OdinId, and of the screen density.
 */
package cn.domob.ads;

import android.content.Context;

import cn.domob.b.device.OdinId;

public class DeviceUtils {
	public static String getDeviceId(Context context) {
		return OdinId.getAndroidId(context);
	}

	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}
}
