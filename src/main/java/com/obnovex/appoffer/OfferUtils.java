/*
 * Holds shared static state and helpers for the offer wall. Server calls build a body with
 * RequestBuilder, post it through NetworkUtil.putJson and parse the JSON answer. On failure they
 * fall back to an empty list or the stored point total. Settings live in one private preferences
 * file, and isSdkReady reads the user id from it. Downloads write a .tmp file and rename it when
 * complete, which isDownloading relies on.
 */
package com.obnovex.appoffer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Offer wall state and helpers: the server requests (offer list, points), the stored settings,
 * the device fields RequestBuilder fills, local paths, downloads and the intents the wall opens.
 */
class OfferUtils {
	/**
	 * basePath and cacheDir are built from this when the class loads, so changing it later does
	 * not move them.
	 */
	static String storagePath = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/zkmm/appoffer/";
	// wall_template/ lives here
	static String basePath = storagePath;
	// downloaded APKs
	static String cacheDir = storagePath + "download/";
	static String showList2 = "";

	static String userId, publicId, imei, deviceId, openId, macAddress,
			networkOperator, simOperator, clientVersion, appId;
	static int offerMode = 0;
	static int netType = 0;
	static String[] keywords = new String[0];
	static DisplayMetrics displayMetrics;

	/** Address of an offer server request; setting zkmm.offer.server. */
	static String serverUrl(String path) {
		// When the system property is set, it replaces the whole base; path is appended as is, so
		// serverUrl("points") gives the base followed by points.
		return System.getProperty("zkmm.offer.server",
				"http://offer.zkmm.example/appoffer/") + path;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("zkmm_appoffer", Context.MODE_PRIVATE);
	}

	static String readPref(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	static void savePref(String key, String value, Context context) {
		// commit writes synchronously, so storing or removing a setting blocks the calling thread
		// until it is written.
		prefs(context).edit().putString(key, value).commit();
	}

	static void removeStoredValue(Context context, String key) {
		prefs(context).edit().remove(key).commit();
	}

	/** Ready once an init answer has given this device its user id. */
	static boolean isSdkReady(Context context) {
		return readPref(context, "userID") != null;
	}

	/** Offers from the server, sent the device info; empty when there is no answer. */
	static List loadOfferList(Context context, String pid) {
		List offers = new ArrayList();
		try {
			// A null request returns the empty list without contacting the server.
			String request = RequestBuilder.buildDeviceInfo(context, pid);
			if (request == null)
				return offers;
			JSONArray list = new JSONObject(NetworkUtil.putJson(
					serverUrl("offers"), request)).getJSONArray("offers");
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.getJSONObject(i);
				OfferItem item = new OfferItem();
				// Absent fields take the opt defaults of 0, an empty string or false, so no entry
				// is rejected for a missing field.
				item.offerId = o.optInt("offerId");
				item.name = o.optString("name");
				item.appName = o.optString("summary");
				item.iconUrl = o.optString("iconUrl");
				item.clickUrl = o.optString("clickUrl");
				item.apkUrl = o.optString("previewUrl");
				item.packageName = o.optString("imageUrl");
				item.rewardText = o.optString("rewardText");
				item.category = o.optString("category");
				item.points = o.optInt("points");
				item.platform = o.optString("platform");
				item.version = o.optString("version");
				item.credited = o.optBoolean("featured");
				item.sortOrder = o.optInt("sortOrder");
				item.hidden = o.optBoolean("hidden");
				offers.add(item);
			}
		} catch (Exception e) {
			// Parsing stops at the first failing entry, and the offers read before it are still
			// returned.
			Logger.log("Failed to load offers: " + e);
		}
		return offers;
	}

	/**
	 * Sends the points request (decrease = points just spent, 0 to ask) and returns the server's
	 * total, or the stored total when the server can't be asked.
	 */
	static Integer requestPoints(Context context, int decrease, String note) {
		try {
			// A null request skips the server and falls through to the stored total, as does any
			// failure to reach the server or parse its answer.
			String request = RequestBuilder.buildPointsRequest(context, decrease);
			if (request != null)
				return Integer.valueOf(new JSONObject(NetworkUtil.putJson(
						serverUrl("points"), request)).getInt("points"));
		} catch (Exception e) {
			Logger.log("Failed to get points: " + e);
		}
		return Integer.valueOf(PointStore.getInstance(context).getTotalPoint());
	}

	/** A download is under way while its ".tmp" file exists. */
	static boolean isDownloading(String apkName, String dir) {
		// The name matches the .tmp file that download writes, so this holds only while that file
		// exists.
		return new File(dir, apkName + ".tmp").exists();
	}

	/** Downloads url into dir under its last path segment; null on failure. */
	static File download(String url, String dir) {
		File folder = new File(dir);
		folder.mkdirs();
		// The name is everything after the last slash, query included; a URL ending in a slash
		// gives an empty name.
		String name = url.substring(url.lastIndexOf('/') + 1);
		File tmp = new File(folder, name + ".tmp");
		File file = new File(folder, name);
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			in = conn.getInputStream();
			out = new FileOutputStream(tmp);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			out.close();
			// Set to null so that finally does not close the stream a second time.
			out = null;
			// The file appears under its real name only after the whole body is written; if the
			// rename fails, null is returned.
			return tmp.renameTo(file) ? file : null;
		} catch (IOException e) {
			Logger.log("Download failed: " + url + " " + e);
			// The partial download is removed, so isDownloading stops reporting it.
			tmp.delete();
			return null;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
			if (conn != null)
				conn.disconnect();
		}
	}

	static void installApk(Context context, File apk) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(apk),
				"application/vnd.android.package-archive");
		start(context, intent);
	}

	static boolean checkInstalled(List<ApplicationInfo> apps, PackageManager pm,
			String packageName, String iconUrl) {
		// Returns true on the first app whose package name equals packageName; an empty list gives
		// false.
		for (ApplicationInfo app : apps) {
			if (app.packageName.equals(packageName))
				return true;
		}
		return false;
	}

	static void playMedia(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse(url), url.endsWith(".mp3")
				|| url.endsWith(".wav") ? "audio/*" : "video/*");
		start(context, intent);
	}

	static void dialNumber(Context context, String url) {
		start(context, new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
	}

	static void sendSms(Context context, String url) {
		start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
	}

	static void openMarket(Context context, String url) {
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	static void sendMail(Context context, String url) {
		start(context, new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
	}

	private static void start(Context context, Intent intent) {
		// NEW_TASK lets a context that is not an activity start the activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			// When no activity can handle the intent, the failure is logged and swallowed, so
			// callers see no error.
			Logger.log("No activity for " + intent + ": " + e);
		}
	}
}
