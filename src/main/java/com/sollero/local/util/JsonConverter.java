/*
 * Converts nested HashMap and ArrayList structures into org.json values by mutual recursion: each
 * map becomes a JSONObject and each list a JSONArray, at any depth. Other values pass to put
 * unchanged. Map keys are cast to String, so a non-String key throws ClassCastException, and an
 * entry that put rejects is logged and skipped.
 */
package com.sollero.local.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {
	public static JSONArray toJsonArray(ArrayList arraylist) {
		JSONArray jsonarray = new JSONArray();
		for (Object obj : arraylist) {
			if (obj instanceof HashMap) {
				obj = toJsonObject((HashMap) obj);
			} else if (obj instanceof ArrayList) {
				obj = toJsonArray((ArrayList) obj);
			}
			jsonarray.put(obj);
		}
		return jsonarray;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static JSONObject toJsonObject(HashMap hashmap) {
		JSONObject jsonobject = new JSONObject();
		for (Map.Entry entry : (Set<Map.Entry>) hashmap.entrySet()) {
			Object obj1 = entry.getValue();
			if (obj1 instanceof HashMap) {
				obj1 = toJsonObject((HashMap) obj1);
			} else if (obj1 instanceof ArrayList) {
				obj1 = toJsonArray((ArrayList) obj1);
			}
			try {
				jsonobject.put((String) entry.getKey(), obj1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jsonobject;
	}
}
