/*
 * Applies a city tapped in a group's inner list. The name at cityData[position][arg2] goes to
 * Fragment5's name text and to Fragment4's header address text, then the chooser closes.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.AdapterView;

import com.sollero.local.fragment.Fragment4;
import com.sollero.local.fragment.Fragment5;

class CityGroupItemListener implements AdapterView.OnItemClickListener {
	final CityGroupAdapter parent;
	private final int position;
	
	CityGroupItemListener(CityGroupAdapter parent, int position) {
		this.parent = parent;
		this.position = position;
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		Fragment5.nameText.setText(parent.activity.cityData[position][arg2]);
		// The address view is updated only when it exists.
		if (Fragment4.headerView.addressText != null) {
			Fragment4.headerView.addressText.setText(parent.activity.cityData[position][arg2]);
		}
		parent.activity.finish();
		
	}

}
