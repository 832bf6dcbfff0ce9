/*
 * Parses a video response: the top-level orid and unit_name, plus a videos array turned into
 * VideoInfo objects. parse returns null when the text is not JSON or when any video entry is not
 * an object, so one bad entry rejects the whole response. The first raw video object is kept as
 * well, and getVideoInfo returns the first parsed entry or null.
 */
package cn.domob.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class VideoResponse {

	private static AdLogger logger = new AdLogger(
			VideoResponse.class.getSimpleName());

	private ArrayList videos;
	private String orid;
	private String unitName;
	private JSONObject firstVideo;

	protected static VideoResponse parse(String json, Context context) {
		VideoResponse videoResponse = new VideoResponse();
		boolean parseResult = videoResponse.parseJson(json);
		if (!parseResult) {
			videoResponse = null;
		}
		return videoResponse;
	}

	/**
	 * Turns an object of keys mapped to string arrays into a map of key to String[]; for example,
	 * {"25":["a","b"]} maps "25" to {"a","b"}. An empty key maps to null. A value that is not an
	 * array ends the loop, keeping the entries already read.
	 */
	HashMap parseImpProgress(JSONObject jsonObject) {
		HashMap impProgressMap = new HashMap();

		if (jsonObject != null) {
			try {
				Iterator jsonIt = jsonObject.keys();
				while (jsonIt.hasNext()) {
					String key = jsonIt.next().toString();
					JSONArray array = jsonObject.getJSONArray(key);
					String[] values = null;
					if (!SdkUtil.isEmptyString(key) && array != null) {
						values = new String[array.length()];
						for (int i = 0; i < values.length; i++) {
							values[i] = array.getString(i);
						}
					}
					impProgressMap.put(key, values);
				}
			} catch (JSONException e) {
				logger.logException(e);
			}
		}

		return impProgressMap;
	}

	private boolean parseJson(String json) {
		try {
			JSONTokener localJSONTokener = new JSONTokener(json);
			JSONObject jsonObject = new JSONObject(localJSONTokener);

			this.orid = jsonObject.optString("orid");
			this.unitName = jsonObject
					.optString("unit_name");

			JSONArray videoArray = jsonObject
					.optJSONArray("videos");
			// firstVideo stays null when the array is missing or empty.
			if (videoArray != null && videoArray.length() >= 1) {
				this.firstVideo = videoArray.getJSONObject(0);
			}

			// After a successful parse videos is always a list, and it is empty when the array is
			// missing.
			this.videos = new ArrayList();
			if (videoArray != null) {
				int videoArrayLen = videoArray.length();
				for (int i = 0; i < videoArrayLen; i++) {
					VideoInfo videoInfo = new VideoInfo(this,
							videoArray.getJSONObject(i));
					if (videoInfo != null) {
						this.videos.add(videoInfo);
					}
				}
			}
			return true;
		} catch (Exception e) {
			logger.logException(e);
			return false;
		}
	}

	public JSONObject getFirstVideo() {
		return firstVideo;
	}

	public VideoInfo getVideoInfo() {
		return this.videos != null && !this.videos.isEmpty() ? (VideoInfo) this.videos.get(0) : null;
	}

	public String getOrid() {
		return orid;
	}

	public String getUnitName() {
		return unitName;
	}

}
