/*
 * Walks the shared AppOfferActivity.appList and refreshes each offer's inProgress flag from
 * whether its APK is downloading in OfferUtils.cacheDir. For an offer in progress it posts a
 * status code to AppOfferActivity.handler, with arg1 set to the list index. A credited offer that
 * is not downloading always gets code 7, and other offers post nothing. The list and the handler
 * must be set before run.
 */
package com.obnovex.appoffer;

import android.os.Message;

class OfferStatusChecker implements Runnable {
	final AppOfferActivity activity;

	OfferStatusChecker(AppOfferActivity activity) {
		this.activity = activity;
	}

	public void run() {
		if (AppOfferActivity.appList == null
				|| AppOfferActivity.appList.size() <= 0) {
			return;
		}

		int length = AppOfferActivity.appList.size();
		for (int i = 0; i < length; i++) {
			OfferItem offer = (OfferItem) AppOfferActivity.appList.get(i);

			String apkName = offer.apkUrl.substring(
					offer.apkUrl.lastIndexOf("/") + 1);
			offer.inProgress = OfferUtils.isDownloading(apkName,
					OfferUtils.cacheDir);

			if (offer.inProgress) {
				Message msg = AppOfferActivity.handler.obtainMessage();
				msg.arg1 = i;
				// The order sets the code: not installed gives 2, installed but not credited gives
				// 3, and both gives 7 when the saved preference is "installed" or 5 otherwise.
				if (!offer.installed) {
					msg.what = 2;
				} else if (!offer.credited) {
					msg.what = 3;
				} else {
					String state = OfferUtils.readPref(this.activity,
							offer.packageName);
					if (state != null && "installed".equals(state))
						msg.what = 7;
					else {
						msg.what = 5;
					}
				}
				msg.sendToTarget();
			} else if (offer.credited) {
				Message msg = AppOfferActivity.handler.obtainMessage();
				msg.arg1 = i;
				msg.what = 7;
				msg.sendToTarget();
			}
		}
	}
}
