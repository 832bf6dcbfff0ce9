package cn.domob.ads;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 积分墙任务列表：orid、todo_list 和原始 JSON（原样交给模板）
 */
class OfferResponse {

	private static AdLogger logger = new AdLogger(
			OfferResponse.class.getSimpleName());

	private String orid;
	private ArrayList items;
	private String rawResponse;

	protected static OfferResponse parse(String jsonStr, Context context) {
		OfferResponse response = new OfferResponse();
		if (response.parseJson(jsonStr))
			return response;
		else return null;
	}

	private boolean parseJson(String jsonStr) {
		try {
			JSONObject jsonObj = new JSONObject(new JSONTokener(jsonStr));
			orid = jsonObj.optString("orid");
			items = new ArrayList();
			JSONArray todoList = jsonObj.optJSONArray("todo_list");
			if (todoList != null) {
				for (int i = 0; i < todoList.length(); i++) {
					items.add(new OfferItem(todoList.getJSONObject(i)));
				}
			}
			// Set only after every item has parsed.
			rawResponse = jsonStr;
			return true;
		} catch (Exception e) {
			logger.logException(e);
			return false;
		}
	}

	public String getOrid() {
		return orid;
	}

	public ArrayList getItems() {
		return items;
	}

	public String getRawResponse() {
		return rawResponse;
	}
}
