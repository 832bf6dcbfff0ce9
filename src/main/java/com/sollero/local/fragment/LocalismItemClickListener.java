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
		// Only an empty list is guarded against; a position beyond the list's end would still
		// fail.
		if (fragment.feedList.size() > 0) {
			Intent localIntent = new Intent(
					fragment.context, XiufangyanActivity.class);
			localIntent.putExtra("LocalismMessage",
					(Serializable) fragment.feedList.get(paramInt));
			fragment.startActivity(localIntent);
		}
	}
}
