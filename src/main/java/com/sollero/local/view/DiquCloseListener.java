/*
 * Closes DiquActivity when the attached view is clicked.
 */
package com.sollero.local.view;

import android.view.View;

class DiquCloseListener implements View.OnClickListener {
	final DiquActivity activity;
	
	DiquCloseListener(DiquActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
