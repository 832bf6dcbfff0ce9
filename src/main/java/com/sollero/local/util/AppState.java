/*
 * Keeps process-wide app state in public static fields that other classes read and write directly,
 * next to lookup tables of region names, colors and index arrays. A few helpers build storage
 * paths under the external storage directory, test whether a network is available, stop the shared
 * MediaPlayer and reset its progress view, and send a profile edit through ApiClient. ApiClient
 * reads telephonyManager, signature and backgroundId from here, so the values these fields hold at
 * call time decide what its requests carry.
 */
package com.sollero.local.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.sollero.local.R;
import com.sollero.local.myview.RoundProgressBar;

import java.util.ArrayList;
import java.util.List;

public class AppState {
	/**
	 * Resolved once when the class loads. getImageDir and getSoundDir read it on each call, so
	 * reassigning it moves their paths, while iconPath, computed at load, keeps the old one.
	 */
	public static String externalStorageDir = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	// declared after externalStorageDir so that the directory is already set
	public static final String iconPath = (AppState.getImageDir() + "/ic_launcher.png");
	public static boolean soundEnabled = true;
	public static int[] dimensions = new int[2];

	public static boolean isLoading = false;

	public static View[] viewSlots = new View[23];

	public static View progressView = null;
	public static List[] cachedLists = new List[5];
	public static List[] pendingLists = new List[5];
	public static List[] loadedLists = new List[5];
	public static List[] failedLists = new List[5];
	public static int selectedIndex = 0;

	public static boolean autoPlay = true;
	public static boolean notifyEnabled = true;
	// True until the platform setting is sent once at start-up.
	public static boolean configPending = true;
	public static String pendingToken = "";

	public static MediaPlayer mediaPlayer = null;
	public static long lastPlayedId = 0L;
	/**
	 * While this is null, ApiClient sends no device ID with any request.
	 */
	public static TelephonyManager telephonyManager = null;
	public static int pinCardCount = 0;
	public static String appName = "echovoice";
	public static String appTitle = "回声";

	/**
	 * 32 color resources, the same length as regionNames and regionNamesWithOther, which differ
	 * only in their last entry.
	 */
	public static int[] regionColorIds = new int[] { R.color.diqu1, R.color.diqu2, R.color.diqu3,
			R.color.diqu4, R.color.diqu5, R.color.diqu6, R.color.diqu7, R.color.diqu8,
			R.color.diqu9, R.color.diqu10, R.color.diqu11, R.color.diqu12, R.color.diqu13,
			R.color.diqu14, R.color.diqu15, R.color.diqu16, R.color.diqu17, R.color.diqu18,
			R.color.diqu19, R.color.diqu20, R.color.diqu21, R.color.diqu22, R.color.diqu23,
			R.color.diqu24, R.color.diqu25, R.color.diqu26, R.color.diqu27, R.color.diqu28,
			R.color.diqu29, R.color.diqu30, R.color.diqu31, R.color.qita };
	/**
	 * Eight entries; the first seven match the start of regionNames.
	 */
	public static String[] provinceNames = 
		{ "台湾", "川渝", "上海", "广东", "湖南", "湖北", "东北", "更多" };
	public static String[] regionNames = 
		{ "台湾", "川渝", "上海", "广东", "湖南", "湖北", "东北", "福建", "江苏", "陕西", "北京", "甘肃", "海南", "河南", "香港", "浙江", "江西", "内蒙", "河北", "山西", "天津", "山东", "青海", "贵州", "广西", "云南", "宁夏", "安徽", "澳门", "新疆", "西藏", "收起" };
	public static String[] regionNamesWithOther = 
		{ "台湾", "川渝", "上海", "广东", "湖南", "湖北", "东北", "福建", "江苏", "陕西", "北京", "甘肃", "海南", "河南", "香港", "浙江", "江西", "内蒙", "河北", "山西", "天津", "山东", "青海", "贵州", "广西", "云南", "宁夏", "安徽", "澳门", "新疆", "西藏", "其他" };

	public static String[] cityNames = 
		{"东北","京津","上海","湖南","湖北","广东","川渝","其他","安徽","河南","山西","兰州","","台湾","福建","江苏","陕西","甘肃","海南","河南","香港","浙江","江西","内蒙","河北","山西","山东","青海","贵州","广西","云南","澳门","新疆","西藏","宁夏","北京","天津"};
	/**
	 * 37 entries, as many as cityNames.
	 */
	public static int[] orderIndexes = new int[] { 7, 32, 3, 5,
			6, 4, 2, 32, 28, 14, 20, 32, 32, 1,
			8, 9, 10, 12, 13, 14, 15, 16, 17, 18,
			19, 20, 22, 23, 24, 25,
			26, 29, 30, 31, 27, 11, 21 };
	public static int[] sortOrder = new int[] { 14, 7, 3, 6,
			4, 5, 1, 15, 16, 17, 36, 18, 19,
			10, 21, 22, 23, 24, 25, 11, 37, 27, 28,
			29, 30, 31, 35, 9, 32, 33, 34 };
	public static int[] mapIndexes = new int[] { 36, 37, 3,
			25, 11, 24, 1, 1, 1, 16, 22, 9,
			15, 23, 27, 10, 5, 4, 6, 30, 19, 7,
			7, 29, 31, 17, 18, 28, 35, 33, 34,
			21, 32, 14 };

	public static ArrayList pendingItems = new ArrayList();

	public static String signature = "";
	
	public static int backgroundId = 1;
	public static int sortMode = 0;
	public static int loadState = 0;
	public static int retryCount = 0;
	public static int likes = 0;
	public static ArrayList historyItems = new ArrayList();
	public static int scrollOffset = 0;

	public static int pageCount = 0;
	public static int currentPage = 1;
	public static String lastKeyword = "";

	public static int unreadCount = 0;

	public static int maxCount = 0;
	public static IWXAPI wxApi = null;
	public static int wxRequestType = 0;

	/**
	 * The path has no trailing slash, so a file name needs a leading one, as iconPath adds.
	 */
	public static String getImageDir() {
		StringBuilder localStringBuilder = new StringBuilder(
				AppState.externalStorageDir);
		localStringBuilder.append("/echovoice");
		localStringBuilder.append("/images");
		return localStringBuilder.toString();
	}

	public static String getSoundDir() {
		StringBuilder localStringBuilder = new StringBuilder(
				AppState.externalStorageDir);
		localStringBuilder.append("/echovoice");
		localStringBuilder.append("/sounds");
		return localStringBuilder.toString();
	}

	public static boolean isNetworkAvailable(Context paramContext) {
		ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when no network is active, and the checks below allow
		// for that.
		NetworkInfo localNetworkInfo1 = localConnectivityManager
				.getActiveNetworkInfo();
		NetworkInfo localNetworkInfo2 = localConnectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (localNetworkInfo2 != null) {
			// Wifi that is off still leaves the active network (mobile data) to go by.
			return localNetworkInfo2.isAvailable()
					|| (localNetworkInfo1 != null && localNetworkInfo1.isAvailable());
		} else {
			// On a device without wifi hardware, TYPE_WIFI reports null, so only the active
			// network decides.
			if (localNetworkInfo1 != null) {
				return localNetworkInfo1.isAvailable();
			} else {
				return false;
			}
		}
	}

	public static void stopSound() {
		// A playing player is stopped and reset so it can be prepared again; an idle one is left
		// alone, and soundEnabled is turned off instead.
		if (mediaPlayer != null) {
			if (mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
				mediaPlayer.reset();
			} else {
				soundEnabled = false;
			}
		}

		// progressView must be a RoundProgressBar, since it is cast before reset is called.
		if (progressView != null) {
			progressView.setBackgroundResource(R.drawable.play);
			((RoundProgressBar) progressView).reset();
		}
	}

	/**
	 * Calls postProfile's edit path with action as its binding platform; the 0 id and the empty
	 * sbh are ignored there, and PlainJsonHandler takes the reply.
	 */
	public static void submitProfileEdit(Context ctx, String action) {
		ApiClient.postProfile(ctx, "edit", 0L, action, "",
				new PlainJsonHandler());
	}
}
