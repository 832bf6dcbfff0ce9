/*
 * Opens XiufangyanActivity for a tapped region-list row, passing the row's item directly as the
 * LocalismMessage extra, so no server request is made.
 */
package com.sollero.local.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class DiquItemClickListener implements AdapterView.OnItemClickListener {
	final DiquActivity activity;
	
	DiquItemClickListener(DiquActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// Position 0 is skipped, and position n maps to items[n - 1].
		if (activity.items.size() > 0 && arg2 > 0) {
			Intent intent2 = new Intent(activity, XiufangyanActivity.class);
			intent2.putExtra("LocalismMessage",
					(Serializable) activity.items.get(arg2 - 1));
			activity.startActivity(intent2);
		}
	}
}
