package com.obnovex.appoffer;

import android.content.Context;

/**
 * Reports points spent locally to the server and keeps the total it answers.
 */
class ConsumePointsTask implements Runnable {
	final ZkmmAppOffer offer;
	private final Context context;
	private final int points;

	ConsumePointsTask(ZkmmAppOffer offer, Context context, int points) {
		this.offer = offer;
		this.context = context;
		this.points = points;
	}

	public void run() {
		Integer total = OfferUtils.requestPoints(context, points, "");
		// The server's total replaces the stored one. Message 0 tells an open AppOfferActivity to
		// update.
		PointStore.getInstance(context).setTotalPoint(total.intValue());
		if (AppOfferActivity.handler != null)
			AppOfferActivity.handler.sendEmptyMessage(0);
	}
}
