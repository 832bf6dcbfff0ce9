/*
 * Closes ChupinfangActivity when the attached view is clicked.
 */
package com.sollero.local.view;

import android.view.View;

class ChupinfangCloseListener implements View.OnClickListener {
	final ChupinfangActivity activity;
	
	ChupinfangCloseListener(ChupinfangActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
	    activity.finish();
	}

}
