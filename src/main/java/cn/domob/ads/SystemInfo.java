/*
 * Static helpers for device details and the installed package list, plus a shared turnoff list.
 */
package cn.domob.ads;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class SystemInfo {
	/** 控制请求返回的关闭列表 */
	static ArrayList turnoffList = new ArrayList();

	/** 随模板下载请求发送的设备参数 */
	static HashMap getDeviceInfo(Context context) {
		HashMap info = new HashMap();
		info.put("ua", getUserAgent(context));
		info.put("did", DeviceUtils.getDeviceId(context));
		info.put("ipb", SdkCredentials.getServerKey());
		return info;
	}

	static String getUserAgent(Context context) {
		// Uses the http.agent system property, falling back to the Android release string.
		return System.getProperty("http.agent", "Android " + Build.VERSION.RELEASE);
	}

	static void saveTurnoffList(ArrayList list) {
		// Keeps the caller's list itself, so later changes to that list show here.
		turnoffList = list;
	}

	static List getInstalledPackages(Context context) {
		List packages = new ArrayList();
		// Flags 0 asks for basic info; only the package names are kept.
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			packages.add(info.packageName);
		}
		return packages;
	}
}
