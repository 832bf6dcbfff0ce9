/*
 * Fires GET requests on new threads, both for reports and for third-party tracking URLs.
 * sendReport takes the target from the rpURL entry and sends the other entries as query
 * parameters. reportEvent builds that map for the event address kept in PrefsStore.
 */
package cn.domob.ads;

import android.content.Context;

import java.util.HashMap;

/**
 * 上报：每条上报在自己的线程上以 GET 发出，返回内容不用。
 */
class IncidentReporter {
	private static AdLogger logger = new AdLogger(IncidentReporter.class.getSimpleName());

	/** params 中的 rpURL 是上报地址，其余为上报参数 */
	static void sendReport(Context context, HashMap params) {
		// Copied so that removing rpURL leaves the caller's map intact.
		HashMap query = new HashMap(params);
		String url = (String) query.remove("rpURL");
		get(context, url + (url.indexOf('?') < 0 ? "?" : "&") + SdkUtil.encodeParams(query),
				"report " + query.get("type"));
	}

	/** 视频缓存下载的上报，发往事件上报地址 erp */
	static void reportEvent(Context context, String type, String groupId, String resourceId, String extra) {
		HashMap params = new HashMap();
		params.put("rpURL", PrefsStore.getInstance().getErp(context));
		params.put("type", type);
		params.put("rgid", groupId);
		params.put("rid", resourceId);
		params.put("sid", extra);
		sendReport(context, params);
	}

	/** 第三方监测地址 */
	static void reportIncident(Context context, String url, String note) {
		get(context, url, note);
	}

	private static void get(final Context context, final String url, final String note) {
		new Thread() {
			@Override
			public void run() {
				// Uses a 20000 ms timeout and no callback; only the status code is logged.
				HttpRequest request = new HttpRequest(context, url, "", null, "GET", null, 20000, null);
				request.execute();
				logger.debug(note + ": " + request.getResponseCode());
			}
		}.start();
	}
}
