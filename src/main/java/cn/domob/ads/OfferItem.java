package cn.domob.ads;

import org.json.JSONObject;

class OfferItem {
	private String id;
	private String tracking;
	private String name;
	private String launchPrompt;

	OfferItem(JSONObject item) {
		// optString gives "" for missing keys, so the getters do not return null for them.
		this.id = item.optString("id");
		this.tracking = item.optString("tr");
		this.name = item.optString("name");
		this.launchPrompt = item.optString("launch_prompt");
	}

	String getId() {
		return id;
	}

	String getTracking() {
		return tracking;
	}

	String getName() {
		return name;
	}

	String getLaunchPrompt() {
		return launchPrompt;
	}
}
