/*
 * Value object for one entry of a video response, read with optString so that missing keys become
 * empty strings. The impression progress map is parsed by the owning VideoResponse. rid and adUrl
 * are taken from the query of the entry's url.
 */
package cn.domob.ads;

import android.net.Uri;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoInfo {

	private String id;

	private String point;

	private String tr;

	private String autoClose;

	private String prompt;

	private String impMin;

	private JSONArray freq;

	private String url;

	private String detailType;

	private String detail;

	private HashMap impProgressMap;

	private String rid;

	private String adUrl;

	final VideoResponse owner;

	VideoInfo(VideoResponse videoResponse, JSONObject json) {
		owner = videoResponse;

		id = json.optString("id");
		point = json.optString("point");
		tr = json.optString("tr");
		autoClose = json.optString("auto_close");
		prompt = json.optString("prompt");
		impMin = json.optString("imp_min");
		// freq stays null when the key is absent, unlike the string fields.
		freq = json.optJSONArray("freq");
		url = json.optString("url");

		detail = json.optString("detail");
		detailType = json.optString("detail_type");

		// A missing imp_progress object gives an empty map, not null.
		impProgressMap = videoResponse.parseImpProgress(json
				.optJSONObject("imp_progress"));

		Uri uri = Uri.parse(url);
		rid = uri.getQueryParameter("rid");
		adUrl = uri.getQueryParameter("url");
	}

	public String getId() {
		return id;
	}

	public String getPoint() {
		return point;
	}

	public String getTr() {
		return tr;
	}

	public String getImpMin() {
		return impMin;
	}

	public JSONArray getFreq() {
		return freq;
	}

	public String getUrl() {
		return url;
	}

	public String getRid() {
		return rid;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public HashMap getImpProgressMap() {
		return impProgressMap;
	}

	@Override
	public String toString() {
		return "VideoInfo [id=" + id + ", point=" + point + ", tr=" + tr
				+ ", auto_close=" + autoClose + ", prompt=" + prompt
				+ ", imp_min=" + impMin + ", freq=" + freq + ", url=" + url
				+ ", detail_type=" + detailType + ", mVideoImpProgressMap="
				+ impProgressMap + ", detail=" + detail + "]";
	}

}
