/*
 * Keeps CityChooseActivity's current-group label in step with scrolling by showing the first entry
 * of the group at provinceList's first visible position.
 */
package com.sollero.local.view;

import android.widget.AbsListView;

class CityScrollListener implements AbsListView.OnScrollListener {
	final CityChooseActivity activity;
	
	CityScrollListener(CityChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only the i equal to the first visible position matches, so the label is set at most once
		// per event; e.g. first visible 4 shows cityData[4][0].
		for (int i = 0; i < totalItemCount; i++) {
			if ((activity.provinceList.getFirstVisiblePosition()) == i) {
				activity.currentCityView.setText(activity.cityData[i][0]);
			}

		}

	}

}
