/*
 * Loads the offer list off the UI thread. On the UI thread it then publishes the list to
 * AppOfferActivity.appList, notifies the listener, launches the activity and raises the daily show
 * counter. On failure it installs an empty list and reports the failure. The host's initializing
 * flag is set when the background work starts and cleared at the end of handleOffers, and
 * showOffer checks it before starting another load.
 */
package com.obnovex.appoffer;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

class OfferLoadTask extends AsyncTask {
	private final Context context;
	private final String publisherId;
	final ZkmmAppOffer offerHost;

	OfferLoadTask(ZkmmAppOffer host, Context context, String publisherId) {
		this.offerHost = host;
		this.context = context;
		this.publisherId = publisherId;
	}

	protected List fetchOffers(Void... params) {
		// Written from the worker thread; the host declares this flag volatile.
		offerHost.initializing = true;
		return OfferUtils.loadOfferList(this.context, this.publisherId);
	}

	protected void handleOffers(List offers) {
		super.onPostExecute(offers);

		// A null list and an empty list both count as a failed load.
		if ((offers != null) && (offers.size() > 0)) {
			Logger.log("Initialization finished successfully.");

			AppOfferActivity.appList = offers;
			if (this.offerHost.offerListener != null) {
				this.offerHost.offerListener.onReceiveAd();
			}
			Intent intent = new Intent(this.context,
					AppOfferActivity.class);
			// A new task is needed when the context is not an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(intent);
			// The counter is stored as a string: "3" becomes "4", and a missing record starts at
			// "1".
			String str = OfferUtils.readPref(this.context,
					"maxshows_record");
			if (str != null) {
				int i = Integer.decode(str).intValue() + 1;
				OfferUtils.savePref("maxshows_record", i+"",
						this.context);
			}
			else {
			    OfferUtils.savePref("maxshows_record", "1",this.context);
			}
			
		} else {
			if(this.offerHost.offerListener != null){
				this.offerHost.offerListener.onFailedToReceiveAd();
			}
			Logger.log("Initialization failed.");
			// An empty list rather than null, so later size checks read zero.
			AppOfferActivity.appList = new ArrayList();
		}
		this.offerHost.initializing = false;
	}

	protected Object doInBackground(Object[] params) {
		return fetchOffers((Void[]) params);
	}

	protected void onPostExecute(Object result) {
		handleOffers((List) result);
	}
}
