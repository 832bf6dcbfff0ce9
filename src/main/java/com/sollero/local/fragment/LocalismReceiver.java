/*
 * Appends a FeedItem sent by a broadcast with the Fragment4 receiver action to the fragment's list
 * and refreshes the adapter; other actions are ignored. listAdapter must already have been set by
 * LocalismListHandler.
 */
package com.sollero.local.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.sollero.local.util.FeedItem;

class LocalismReceiver extends BroadcastReceiver {
	final Fragment4 fragment;
	LocalismReceiver(Fragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (TextUtils.equals(intent.getAction(),
				"com.sollero.local.fragment.Fragment4receiver")) {
			FeedItem feed = (FeedItem) intent
					.getSerializableExtra("LocalismMessage");
			fragment.items.add(feed);
			fragment.listAdapter.notifyDataSetChanged();
		}
	}
}
