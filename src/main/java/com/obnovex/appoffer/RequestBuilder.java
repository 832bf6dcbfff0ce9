package com.obnovex.appoffer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON request builder.
 * 
 */
public class RequestBuilder {
	protected static AdwoKey adwoKey = null;
	
	protected static String buildPointsRequest(Context context, int decreasepoint){
		String pointsRequest = null;
		if(context!=null){
			if(OfferUtils.userId==null)
				OfferUtils.userId = OfferUtils.readPref(context, "userID");
			if(OfferUtils.publicId==null || OfferUtils.imei==null || OfferUtils.deviceId==null)
				buildDeviceInfo(context,null);
			
			JSONObject request = new JSONObject();
			
			long userID = Long.parseLong(OfferUtils.userId, 16);
			if(adwoKey==null){
				adwoKey = AdwoKey.getInstance(context);
			}
			
			String enUserID = adwoKey.fetchKey(userID);
			PointStore ps = PointStore.getInstance(context);
			int points = ps.getTotalPoint();

			try {
				request.put("public_id", OfferUtils.publicId);
				request.put("imei", OfferUtils.imei);
				request.put("idfa", OfferUtils.deviceId);
				request.put("openid", OfferUtils.openId);
				request.put("sdk_version",32);
				
				request.put("userID0", OfferUtils.userId);
				request.put("userID1", enUserID);
				request.put("current_point", adwoKey.fetchKey(points));
				
				JSONArray cp = new JSONArray();
				
				JSONObject tmp = new JSONObject();
				
				if(decreasepoint!=0){
					tmp.put("points", adwoKey.fetchKey(decreasepoint));
					tmp.put("timestamp", adwoKey.fetchKey(System.currentTimeMillis()));
					cp.put(tmp);
				}
				
				request.put("consumption_detail", cp);
				
				pointsRequest = request.toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		return pointsRequest;
	}

	protected static String buildDeviceInfo(Context context, String pid) {
		if(context==null){
			Logger.log("Context is null.");
			return null;
		}
		if (pid == null)
			pid = OfferUtils.readPref(context, "adwoPID");

		String deviceInfo = null;

		JSONObject request = new JSONObject();
		JSONObject device = new JSONObject();

		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			String version = pinfo.versionName;
			int version_code = pinfo.versionCode;
			String bundle_id = pinfo.packageName;

			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				if ("wifi".equalsIgnoreCase(info.getTypeName().toLowerCase())) {
					OfferUtils.netType = 1;
				} else {
					OfferUtils.netType = 0;
				}

			}

			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);

			OfferUtils.deviceId = telephonyManager.getDeviceId();

			OfferUtils.openId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);

			if (context
					.checkCallingOrSelfPermission(android.Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
				WifiManager wifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiinfo = wifiManager.getConnectionInfo();
				if (wifiinfo != null) {
					OfferUtils.macAddress = wifiinfo.getMacAddress();
					if (OfferUtils.macAddress != null) {
						OfferUtils.imei = OfferUtils.macAddress;
						OfferUtils.macAddress = OfferUtils.macAddress.replace(":", "");
					}
				}
			}

			OfferUtils.networkOperator = telephonyManager.getNetworkOperator();
			String language = context.getResources().getConfiguration().locale
					.getLanguage();

			if (OfferUtils.deviceId == null)
				OfferUtils.deviceId = "0000000000000000";

			try {
				if (OfferUtils.macAddress != null) {
					long mac = Long.parseLong(OfferUtils.macAddress, 16);
					String emac = adwoKey.fetchKey(mac);

					OfferUtils.publicId = pid;

					request.put("public_id", pid);
					request.put("sdk_version",32);
					request.put("app_version", new StringBuilder().append(
							version_code).toString());
					request.put("bundle_id", bundle_id);
					request.put("nettype", OfferUtils.netType);

					int len = OfferUtils.keywords.length;
					JSONArray keyArray = new JSONArray();
					if (OfferUtils.keywords != null && len > 0)
						for (int i = 0; i < len; i++) {
							keyArray.put(OfferUtils.keywords[i]);
						}
					request.put("keywords", keyArray);

					device.put("imei", OfferUtils.imei);
					device.put("openid", OfferUtils.openId);
					device.put("netoperator_code", OfferUtils.networkOperator);
					device.put("language", language);
					device.put("model", Build.MODEL);
					device.put("platform_type", 2);
					device.put("os_version", Build.VERSION.RELEASE);
					device.put("deviceid", emac);
					device.put("jailbreak", isRooted());
					device.put("idfa", OfferUtils.deviceId);
					device.put("idfa_open", true);
					device.put("manufacture", Build.MANUFACTURER);
					
					request.put("device", device);

					String pointsDate = OfferUtils.readPref(
							context,
							"decisionUpdateDate");
					if (pointsDate != null) {
						request.put("decisionLastUpdatedDate", pointsDate);
					} else {
						request.put("decisionLastUpdatedDate",
								"2011-02-10 11:11:11");
					}

				} else {
					Logger.log("Mac is null.");
					return null;
				}
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		deviceInfo = request.toString();

		return deviceInfo;
	}
	
	public static boolean isRooted(){
		boolean isRooted = new File("/system/bin/su").exists();
		if(isRooted){
			Log.e("Acme Appoffer", "The device is rooted.");
		}
		return isRooted;
	}
}
