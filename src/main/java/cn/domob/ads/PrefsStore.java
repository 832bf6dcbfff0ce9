/*
 * Singleton that keeps SDK settings in three SharedPreferences files: "RP" holds the email, model
 * version, a video-entrance flag and four report URLs, "idpkg" maps ids to package names, and
 * "idname" maps ids to app names. Getters return a default when a key is absent, and the URL
 * defaults come from a system property or a built-in template with the brand name filled in.
 * buildDoneListJson joins both id maps and the email into one JSON report.
 */
package cn.domob.ads;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class PrefsStore {
	
	static PrefsStore instance;
	
	private static AdLogger logger = new AdLogger(PrefsStore.class.getSimpleName());
		
	/**
	 * Synchronized so two threads making the first call cannot each create an instance.
	 */
	static synchronized PrefsStore getInstance() {
		if(null == instance) {
			instance = new PrefsStore();
		}
		return instance;
	}
	
	String getEmail(Context context) {
		// Mode 0 keeps the file private to the app; an unset email reads as an empty string.
		SharedPreferences prefs = context.getSharedPreferences("RP", 0);
		return prefs.getString("email", "");
	}
	
	void setEmail(Context context, String email) {
		SharedPreferences prefs = context.getSharedPreferences("RP", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("email", email);
		// commit writes to storage before returning rather than in the background.
		editor.commit();
	}
	
	void putPackageId(Context context, String id, String packageName) {
		SharedPreferences prefs = context.getSharedPreferences("idpkg", 0);
		SharedPreferences.Editor editor = prefs.edit();
		// Keyed by id, so saving a second package for the same id replaces the first.
		editor.putString(id, packageName);
		editor.commit();		
	}
	
	void setModelVersion(Context context, String version) {
		SharedPreferences prefs = context.getSharedPreferences("RP", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("modelv", version);
		editor.commit();
	}

	void putAppName(Context context, String id, String name) {
		SharedPreferences prefs = context.getSharedPreferences("idname", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(id, name);
		editor.commit();		
	}

	boolean hasVideoEntrance(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("RP", 0);
		return prefs.getBoolean("hasVideoEntrance", false);
	}
	
	String getModelVersion(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("RP", 0);
		// Defaults to "1" before any version is saved.
		return prefs.getString("modelv", "1");
	}
	
	void setErp(Context context, String erp) {
		SharedPreferences prefs = context.getSharedPreferences("RP", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("erp", erp);
		editor.commit();
	}
	
	String getErp(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("RP", 0);
		// Default: the system property if set, else the built-in template; either way
		// formatWithBrand then puts the brand name in place of %s.
		return prefs.getString("erp", SdkUtil.formatWithBrand(System.getProperty("domob.erp", "http://r.ow.%s.example/ow/erp")));
	}

	void setCrp(Context context, String crp) {
		SharedPreferences prefs = context.getSharedPreferences("RP", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("crp", crp);
		editor.commit();
	}
	
	String getCrp(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("RP", 0);
		return prefs.getString("crp", SdkUtil.formatWithBrand(System.getProperty("domob.crp", "http://r.ow.%s.example/ow/crp")));
	}
	
	void setArp(Context context, String arp) {
		SharedPreferences prefs = context.getSharedPreferences("RP", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("arp", arp);
		editor.commit();
	}
	
	String getArp(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("RP", 0);
		return prefs.getString("arp", SdkUtil.formatWithBrand(System.getProperty("domob.arp", "http://r.ow.%s.example/ow/sdkarp")));
	}

	void setImpTracker(Context context, String pointCbUrl) {
		SharedPreferences prefs = context.getSharedPreferences("RP", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("imp_tracker", pointCbUrl);
		editor.commit();
	}
	
	String getImpTracker(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("RP", 0);
		// Unless its own system property is set, falls back to the same template as getErp.
		return prefs.getString("imp_tracker",
				SdkUtil.formatWithBrand(System.getProperty("domob.imp_tracker", "http://r.ow.%s.example/ow/erp")));
	}
	
	/**
	 * Get package id map.
	 * @param context context
	 * @return Map object
	 */
	Map getPackageIds(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("idpkg", 0);
		// Returns every id-to-package pair; Android documents that this map must not be modified.
		return prefs.getAll();
	}

	/**
	 * Get app names.
	 * @param context context
	 * @return map object
	 */
	Map getAppNames(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("idname", 0);
		return prefs.getAll();
	}

	/**
	 * Example: idpkg {"7": "a.b"} with idname {"7": "Game"} yields doneList {"7": {"pkg": "a.b",
	 * "name": "Game"}}; an id whose name is missing or empty is left out, and names with no
	 * package entry are never read.
	 */
	JSONObject buildDoneListJson(Context context) {
		Map pkgmap = getPackageIds(context);
		Map namemap = getAppNames(context);
		JSONObject result = new JSONObject();
		JSONObject doneList = new JSONObject();
		try {
			for (Iterator it = pkgmap.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				JSONObject item = new JSONObject();
				item.put("pkg", entry.getValue());
				item.put("name", namemap.get(entry.getKey()));
				/* Only entries with a non-empty app name are reported. */
				if (namemap.get(entry.getKey()) != null
						&& !namemap.get(entry.getKey()).equals("")) {
					doneList.put((String) entry.getKey(), item);
				}
			}
			String email = getEmail(context);
			// The version string is fixed here; the device id and the email (empty when unset)
			// come from current state.
			result.put("sdk_version", "1.1.1");
			result.put("device_id", DeviceUtils.getDeviceId(context));
			result.put("email", email);
			result.put("doneList", doneList);
		} catch (JSONException e) {
			// On a JSON error the partly built result is still returned.
			logger.logException(e);
		}
		return result;
	}
	
}
