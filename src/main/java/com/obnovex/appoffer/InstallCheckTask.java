/*
 * Calls a charge URL through NetworkUtil on a worker thread, then on the UI thread marks the
 * package "installed" in preferences and pushes updates. The activity handler gets a points
 * refresh (what 0) and the installed state for offerIndex (what 3), and the dispatcher handler
 * gets what 3. doInBackground and onPostExecute only cast and forward to the typed methods.
 */
package com.obnovex.appoffer;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Message;

class InstallCheckTask extends AsyncTask
{
	final ZkmmBroadcastReceiver receiver;
	private final String chargeUrl;
	private final String packageName;
	private final Context appContext;
	private final int offerIndex;

	InstallCheckTask(ZkmmBroadcastReceiver receiver, String chargeUrl, String packageName, Context context, int index)
	{
		this.receiver = receiver;
		this.chargeUrl = chargeUrl;
		this.packageName = packageName;
		appContext = context;
		offerIndex = index;
	}

	protected Integer checkInstalled(Void[] params)
	{
		return NetworkUtil.requestCharge(chargeUrl);
	}

	protected void onInstallChecked(Integer points)
	{
		super.onPostExecute(points);

		// The preference is written whatever value the charge request returned.
		OfferUtils.savePref(packageName, "installed", appContext);

		if(AppOfferActivity.handler!=null){
			// handleMessage is called directly, so both messages run synchronously here instead of
			// being queued, with what 0 before what 3.
			Message message0 = AppOfferActivity.handler.obtainMessage();
			message0.what = 0;
			AppOfferActivity.handler.handleMessage(message0);
			Message message = AppOfferActivity.handler.obtainMessage();
			message.what = 3;
			message.arg1 = offerIndex;
			AppOfferActivity.handler.handleMessage(message);
			
		}
		if(ActionDispatcher.dispatchHandler!=null){
			ActionDispatcher.dispatchHandler.sendEmptyMessage(3);
		}

	}

	protected Object doInBackground(Object[] params)
	{
		return checkInstalled((Void[])params);
	}

	protected void onPostExecute(Object result)
	{
		onInstallChecked((Integer)result);
	}

}
