/*
 * Queries the user's total points in the background through OfferUtils.requestPoints. On the UI
 * thread it stores the total in PointStore and AppOfferActivity.currentPoints, and when showPoint
 * is 1 it pushes that total times tradeRatio to the page.
 */
package com.obnovex.appoffer;

import android.content.Context;
import android.os.AsyncTask;

class PointsRefreshTask extends AsyncTask {
	final AppOfferActivity activity;
	private final Context context;

	PointsRefreshTask(AppOfferActivity activit, Context context){
		activity = activit;
		this.context = context;
	}
	
	protected Integer queryPoints(Void[] params) {
		
		return OfferUtils.requestPoints(context,0,"");
	}
	
	protected void onPointsQueried(Integer result) {
		super.onPostExecute(result);
		// result is unboxed here, so the query must return a non-null value.
		PointStore.getInstance(context).setTotalPoint(result.intValue());
		AppOfferActivity.currentPoints = result.intValue();
		if (AppOfferActivity.webView != null && AppOfferActivity.showPoint==1) {
			// Rounds, so 3 points at 0.5 give 1.5, shown as 2, whereas OfferMessageHandler
			// truncates the same product to 1.
			int points = (int) Math.round(AppOfferActivity.currentPoints*AppOfferActivity.tradeRatio);
			String o = "javascript:adwoRefreshCurrentPoints(" + points + ");";
			AppOfferActivity.webView.loadUrl(o);
		}
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return queryPoints((Void[])params);
	}
	
	@Override
	protected void onPostExecute(Object params){
		onPointsQueried((Integer)params);
	}
}
