/*
 * Applies a tapped search result: the name at results[arg2] goes to Fragment5's name text and,
 * when present, to Fragment4's header address text, then CityChooseActivity closes.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.AdapterView;

import com.sollero.local.fragment.Fragment4;
import com.sollero.local.fragment.Fragment5;

class CitySearchItemListener implements AdapterView.OnItemClickListener {
	final CitySearchWatcher parent;
	
	CitySearchItemListener(CitySearchWatcher parent) {
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// arg2 indexes results directly, because CitySearchWatcher filled the adapter from results
		// in the same order.
		Fragment5.nameText.setText(parent.activity.results.get(arg2));
		if (Fragment4.headerView.addressText != null) {
			Fragment4.headerView.addressText.setText(parent.activity.results.get(arg2));
		}
		parent.activity.finish();
		
	}

}
