/*
 * Reacts to a package broadcast by matching its package name against AppOfferActivity's offer
 * list, starting one InstallCheckTask for each matching offer with a charge URL built from the
 * offer, publisher and device ids.
 */
package com.obnovex.appoffer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Package added: when it is an offer's app, asks the server to credit the install
 * (InstallCheckTask).
 */
public class ZkmmBroadcastReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// An intent without data carries no package name, so nothing is checked.
		if (intent.getData() == null)
			return;
		// For a package: URI the scheme-specific part is the bare package name.
		String packageName = intent.getData().getSchemeSpecificPart();
		List offers = AppOfferActivity.appList;
		// A null list is treated as empty; each match also hands its index i to the task.
		for (int i = 0; offers != null && i < offers.size(); i++) {
			OfferItem item = (OfferItem) offers.get(i);
			if (packageName.equals(item.packageName)) {
				String url = OfferUtils.serverUrl("charge?offer=" + item.offerId
						+ "&pid=" + ZkmmAppOffer.publisherId + "&mac="
						+ OfferUtils.macAddress + "&deviceid=" + OfferUtils.deviceId);
				new InstallCheckTask(this, url, packageName, context, i)
						.execute(new Void[0]);
			}
		}
	}
}
