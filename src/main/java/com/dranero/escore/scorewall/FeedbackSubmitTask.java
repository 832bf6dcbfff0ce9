/*
 * Sends one feedback message off the main thread and reports the result with toasts. A progress
 * dialog is shown before the call and cancelled when the result comes back. An "ok" answer also
 * closes the feedback dialog held by the owner.
 */
package com.dranero.escore.scorewall;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.dranero.escore.sdk.service.FeedbackApi;

final class FeedbackSubmitTask extends AsyncTask {
	final ScoreDialogHelper owner;
	
	Activity activity;
	String email;
	String suggestion;
	ProgressDialog progressDialog;
	
	public FeedbackSubmitTask(ScoreDialogHelper owner,String suggestion, String email, Activity activity) {
		this.owner = owner;
		
		this.suggestion = suggestion;
		this.email = email;
		this.activity = activity;
		// The progress dialog is built in the constructor, so the task must be created with a live
		// activity on the main thread.
		this.progressDialog = new ProgressDialog(this.activity);
		this.progressDialog.setMessage("数据正在提交,请稍候.....");
	}
	
	protected String submitFeedback(Void...params) {
		return FeedbackApi.submit(activity, this.suggestion, this.email);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return submitFeedback((Void[])params);
	}
	
	
	protected void showResult(String response) {
		this.progressDialog.cancel();
		// A null or empty response means no usable answer. Any response other than "ok", in any
		// letter case, gets a shorter busy message and leaves the feedback dialog open.
		if (TextUtils.isEmpty(response)) {
			Toast.makeText(this.activity, "服务器忙,请稍后再试...", 0).show();
		} else {
			if ("ok".equalsIgnoreCase(response)) {
				Toast.makeText(activity, "谢谢您的反馈!", 0).show();
				owner.dialog.cancel();
			} else {
				Toast.makeText(activity, "服务器忙...", 0).show();
			}
			 
			super.onPostExecute(response);
		}
	}
	@Override
	protected void onPostExecute(Object result) {
		showResult((String) result);
	}

	
	@Override
	protected void onPreExecute() {
		this.progressDialog.show();
		super.onPreExecute();
	}
	
}
