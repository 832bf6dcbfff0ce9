/*
 * Closes CityChooseActivity when the attached view is clicked, without touching the chosen city.
 */
package com.sollero.local.view;

import android.view.View;

class CityChooseCloseListener implements View.OnClickListener {
	final CityChooseActivity activity;
	
	CityChooseCloseListener(CityChooseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
