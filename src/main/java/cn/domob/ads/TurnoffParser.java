/*
 * Reads the turnoff array from a config reply and returns it as a list of strings.
 */
package cn.domob.ads;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class TurnoffParser {
	private static AdLogger logger =
			new AdLogger(TurnoffParser.class.getSimpleName());

	private final String key = "turnoff";
	/**
	 * Stays an empty array when the reply is not a JSON object or has no turnoff array, so
	 * getTurnoffList then returns an empty list.
	 */
	private JSONArray turnoffArray = new JSONArray();

	public TurnoffParser(String respStr) {
		try {
			JSONObject respObj = new JSONObject(new JSONTokener(respStr));
			JSONArray array = respObj.optJSONArray(key);
			if (array != null)
				turnoffArray = array;
		} catch (JSONException e) {
			logger.error("Config resp is not in JSONObject");
		} catch (Exception e) {
			logger.verbose(e);
		}
	}

	private ArrayList toStringList(JSONArray array) {
		ArrayList result = new ArrayList();
		// Elements that getString rejects are logged and skipped, so the list can be shorter than
		// the array.
		for (int i=0; i<array.length(); i++) {
			try {
				result.add(array.getString(i));
			} catch (JSONException e) {
				logger.verbose(e);
			}
		}
		return result;
	}

	public ArrayList getTurnoffList() {
		return toStringList(turnoffArray);
	}
}
