/*
 * Opens the detail screen for a tapped row of BeizanActivity's list by fetching that message from
 * the server and passing the reply to BeizanDetailHandler.
 */
package com.sollero.local.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.sollero.local.util.ApiClient;

class BeizanItemClickListener implements AdapterView.OnItemClickListener {
	final BeizanActivity activity;
	
	BeizanItemClickListener(BeizanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Position 0 is skipped, and position n reads items[n - 1]; e.g. tapping position 3
		// requests the message id of items[2].
		if (activity.items.size() > 0 && arg2 > 0) {
			// The Intent is kept on the activity because BeizanDetailHandler adds the extra and
			// starts it only after the reply arrives.
			activity.intent = new Intent(activity, XiufangyanActivity.class);
			Log.i("-------------", activity.items.get(arg2-1).getMessageId()+"---");

			ApiClient.getMessage(activity.items.get(arg2-1).getMessageId(), new BeizanDetailHandler(this));
		}
		
	}

}
