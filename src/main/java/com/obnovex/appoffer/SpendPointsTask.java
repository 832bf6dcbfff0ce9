package com.obnovex.appoffer;

import android.content.Context;

/**
 * Reports points spent through the deprecated spendOfferPoints; the same report as
 * ConsumePointsTask.
 */
class SpendPointsTask extends ConsumePointsTask {
	/**
	 * Adds nothing, so both ways of spending points send the same report.
	 */
	SpendPointsTask(ZkmmAppOffer offer, Context context, int points) {
		super(offer, context, points);
	}
}
