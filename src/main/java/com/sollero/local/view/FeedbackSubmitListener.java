/*
 * Sends the trimmed text of YijianActivity's feedback box to the server and lets YijianSendHandler
 * report the reply.
 */
package com.sollero.local.view;

import android.view.View;

import com.sollero.local.util.ApiClient;

class FeedbackSubmitListener implements View.OnClickListener {
	final YijianActivity activity;
	
	FeedbackSubmitListener(YijianActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// An empty box is sent as an empty string, since nothing checks it here.
		String msg=activity.feedbackEdit.getText().toString().trim();
		ApiClient.sendFeedback(msg, new YijianSendHandler(this));
	}

}
