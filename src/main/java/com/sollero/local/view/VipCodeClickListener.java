/*
 * Starts VIP code redemption. With a network it queries the VIP status, and
 * VipQueryResponseHandler then validates and submits the code. Without a network it only shows a
 * toast.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.Toast;

import com.sollero.local.R;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;

class VipCodeClickListener implements View.OnClickListener{

	final VipActivity activity;
	
	VipCodeClickListener(VipActivity v) {
		activity = v;
	}
	
	@Override
	public void onClick(View v) {
		if (!AppState.isNetworkAvailable(activity)) {
			Toast.makeText(activity, activity.getString(R.string.network_unavailable), Toast.LENGTH_SHORT).show();
			return;
		}
		ApiClient.getVipStatus(activity, new VipQueryResponseHandler(this));
	}

}
