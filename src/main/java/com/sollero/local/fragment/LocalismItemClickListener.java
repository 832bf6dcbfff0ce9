package com.sollero.local.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sollero.local.view.XiufangyanActivity;

import java.io.Serializable;

/**
 * Opens the detail screen for the tapped feed item.
 */
class LocalismItemClickListener implements AdapterView.OnItemClickListener {
	final Fragment4 fragment;

	LocalismItemClickListener(Fragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		// Only an empty list is guarded against. Position 0 is the list's ImageHeader, so row i is
		// items[i - 1].
		if (fragment.items.size() > 0) {
			Intent localIntent = new Intent(
					fragment.context, XiufangyanActivity.class);
			localIntent.putExtra("LocalismMessage",
					(Serializable) fragment.items.get(paramInt - 1));
			fragment.startActivity(localIntent);
		}
	}
}
