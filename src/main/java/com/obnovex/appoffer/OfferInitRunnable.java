/*
 * Runs the init handshake. It fills OfferUtils' device fields, posts the device info to the
 * decision endpoint, stores the listed keys as settings and downloads each template.
 * offer.initializing stays true for the whole run. The offer mode is read from stored settings
 * even when the handshake fails, so a mode saved earlier still applies.
 */
package com.obnovex.appoffer;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The init handshake: sends the device info, stores the settings the answer gives (user id,
 * trade ratio, currency unit, wall mode, daily limit, decision date) and downloads the wall
 * templates it lists into basePath/wall_template/.
 */
class OfferInitRunnable implements Runnable {
	/**
	 * Only these answer keys are stored. A key missing from the answer keeps its earlier stored
	 * value.
	 */
	private static final String[] KEYS = { "userID", "tradeRatio",
			"currencyUnit", "isshowpoint", "offermode", "maxshows",
			"decisionUpdateDate" };
	final ZkmmAppOffer offer;
	private final Context context;

	OfferInitRunnable(ZkmmAppOffer offer, Context context) {
		this.offer = offer;
		this.context = context;
	}

	public void run() {
		offer.initializing = true;
		try {
			OfferUtils.simOperator = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			OfferUtils.clientVersion = info.versionName;
			OfferUtils.appId = info.packageName;

			String request = RequestBuilder.buildDeviceInfo(context,
					ZkmmAppOffer.publisherId);
			if (request != null) {
				JSONObject decision = new JSONObject(NetworkUtil.putJson(
						OfferUtils.serverUrl("decision"), request));
				for (String key : KEYS) {
					if (decision.has(key))
						OfferUtils.savePref(key, decision.getString(key), context);
				}
				JSONArray templates = decision.optJSONArray("templates");
				for (int i = 0; templates != null && i < templates.length(); i++)
					OfferUtils.download(templates.getString(i),
							OfferUtils.basePath + "wall_template/");
				// pointsManager is set only once a user id is stored, whether by this answer or an
				// earlier one.
				if (OfferUtils.isSdkReady(context))
					ZkmmAppOffer.pointsManager = PointStore.getInstance(context);
			}
		} catch (Exception e) {
			Logger.log("Initialization failed: " + e);
		}
		String mode = OfferUtils.readPref(context, "offermode");
		if (mode != null)
			OfferUtils.offerMode = Integer.parseInt(mode);
		offer.initializing = false;
	}
}
