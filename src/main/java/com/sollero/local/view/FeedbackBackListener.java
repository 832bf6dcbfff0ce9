/*
 * Closes YijianActivity when the attached view is clicked.
 */
package com.sollero.local.view;

import android.view.View;

class FeedbackBackListener implements View.OnClickListener {
	final YijianActivity activity;
	
	FeedbackBackListener(YijianActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
