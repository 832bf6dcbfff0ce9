/*
 * Filters the city list as the search box changes. After each edit it rebuilds results from every
 * cityData entry that contains the trimmed query. It then shows cityList with an AllCityAdapter
 * over those names and a CitySearchItemListener for taps. When the query is blank or nothing
 * matches, cityList is hidden instead.
 */
package com.sollero.local.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ListView;

import com.sollero.local.R;
import com.sollero.local.adapter.AllCityAdapter;

import java.util.ArrayList;

class CitySearchWatcher implements TextWatcher {
	final CityChooseActivity activity;
	
	CitySearchWatcher(CityChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void afterTextChanged(Editable arg0) {
		// results is replaced on every edit, so CitySearchItemListener reads the list behind the
		// adapter set in the same pass.
		activity.results = new ArrayList<String>();
		// These reads need provinceList to have a laid-out first row whose inner list has a child,
		// since getChildAt returns null when there is none.
		int headHeight = activity.provinceList.getChildAt(0).findViewById(R.id.txt)
				.getHeight();
		int contentHeight = ((ListView) activity.provinceList.getChildAt(0).findViewById(R.id.list_city)).getChildAt(0).getHeight()+1;
		if (!activity.searchBox.getText().toString().trim().equals("")) {
			for (int i = 0; i < activity.cityData.length; i++) {
				for (int j = 0; j < activity.cityData[i].length; j++) {
					// The test is a plain substring match: a one-character query matches every
					// name containing that character anywhere. A name that appears in two groups
					// is added twice.
					if (activity.cityData[i][j].indexOf(activity.searchBox.getText()
							.toString().trim()) > -1) {
						activity.results.add(activity.cityData[i][j]);
					}
				}
			}
			// With no matches, the result list is hidden, as its rows no longer match results.
			if (activity.results.size() > 0) {
				activity.cityList.setVisibility(View.VISIBLE);
				// The matches are copied into an array because AllCityAdapter is built from a
				// String array.
				String[] citys = new String[activity.results.size()];
				for (int i = 0; i < citys.length; i++) {
					citys[i] = activity.results.get(i);
				}
				AllCityAdapter adapter = new AllCityAdapter(activity, citys);
				activity.cityList.setAdapter(adapter);
				activity.cityList.setOnItemClickListener(new CitySearchItemListener(
						this));
			} else {
				activity.cityList.setVisibility(View.GONE);
			}

		} else {
			activity.cityList.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		
	}

}
