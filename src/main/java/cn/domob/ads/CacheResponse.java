/*
 * Parses a cache-list JSON reply into its orid, sid and dmid strings, the raw cache array, and a
 * list of CacheItem objects built from that array.
 */
package cn.domob.ads;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CacheResponse {

	private static AdLogger logger = new AdLogger(
			CacheResponse.class.getSimpleName());

	private JSONArray cacheArray;
	private String orid;
	private String sid;
	private String dmid;

	private ArrayList items;

	/**
	 * Returns null, not a half-filled object, when parsing fails.
	 */
	protected static CacheResponse parse(String jsonStr,
			Context context) {
		CacheResponse info = new CacheResponse();
		if(info.parseJson(jsonStr))
			return info;
		else return null;
	}

	private boolean parseJson(String jsonStr) {
		boolean rs = false;
		try {
			JSONObject jsonObj = new JSONObject(new JSONTokener(jsonStr));

			// Fetch global info and detail info.
			orid = jsonObj.optString("orid");
			sid = jsonObj.optString("sid");
			dmid = jsonObj.optString("dmid");
			cacheArray = jsonObj.optJSONArray("cache");

			items = new ArrayList();
			// A missing cache array leaves items empty. But a single element that is not an object
			// makes getJSONObject throw, and the whole response is rejected.
			if (cacheArray != null) {
				int count = cacheArray.length();
				for (int i = 0; i < count; i++) {
					JSONObject obj = cacheArray.getJSONObject(i);
					CacheItem item = new CacheItem(this, obj);
					if (item != null) {
						items.add(item);
					}
				}
			}
			rs = true;
		}
		catch (Exception e) {
			logger.verbose(e);
		}
		return rs;
	}

	public JSONArray getCacheArray() {
		return cacheArray;
	}

	public String getOrid() {
		return orid;
	}

	public String getSid() {
		return sid;
	}
	

}
