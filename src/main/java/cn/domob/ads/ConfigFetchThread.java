/*
 * Background thread that first syncs the controller's config and then asks OfferApiClient for a
 * new app config, sending the stored model version and the current time in milliseconds as orid.
 * Its reload flag is read later by ConfigFetchCallback to choose between the coin toast and an ad
 * refresh.
 */
package cn.domob.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述：获取app配置文件
 */
class ConfigFetchThread extends Thread {
	final AdController controller;
	final boolean reload;

    ConfigFetchThread(AdController controller, boolean reload) {
		this.controller = controller;
		this.reload = reload;
	}

	public void run() {
		controller.syncConfig();
		final Map<String, String> settings = new HashMap<String, String>();
		settings.put("model_v", PrefsStore.getInstance().getModelVersion(
				controller.context));
		settings.put("orid", System.currentTimeMillis() + "");
		final OfferApiClient client = new OfferApiClient(controller.context);
		client.requestConfig(new ConfigFetchCallback(this), settings);
	}
}
