/*
 * Opens BangDingActivity when the attached view is clicked, without finishing YijianActivity.
 */
package com.sollero.local.view;

import android.content.Intent;
import android.view.View;

class FeedbackAvatarListener implements View.OnClickListener {
	final YijianActivity activity;
	
	FeedbackAvatarListener(YijianActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent2 = new Intent(activity, BangDingActivity.class);
		activity.startActivity(intent2);
	}

}
