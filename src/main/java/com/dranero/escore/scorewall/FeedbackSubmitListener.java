/*
 * Checks the feedback form when its submit button is tapped. Only if every check passes does it
 * start a FeedbackSubmitTask with the trimmed suggestion and email.
 */
package com.dranero.escore.scorewall;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dranero.escore.sdk.util.DensityUtil;

class FeedbackSubmitListener implements android.view.View.OnClickListener{
	final ScoreDialogHelper owner;
	
	private final EditText suggestionEmailEditText;
	
	private final EditText suggestionInput;

	private final Activity activity ;
	
	FeedbackSubmitListener(ScoreDialogHelper instance, EditText inputDetail, EditText inputEmail, Activity activity){
		this.owner = instance;
		
		this.suggestionInput = inputDetail;
		
		this.suggestionEmailEditText = inputEmail;
		
		this.activity = activity;
	}
	
	/**
	 * Checks run in order: empty suggestion, then empty email, then email format, and only the
	 * first failure is shown. Input made only of spaces counts as empty because both values are
	 * trimmed first.
	 */
	public void onClick(View paramView) {
		String suggestion = suggestionInput.getText().toString().trim();
		String email = suggestionEmailEditText.getText().toString().trim();
		if (TextUtils.isEmpty(suggestion)) {
			Toast.makeText(activity, "亲,您还没有填写您的建议. ", 0).show();
		}else if(TextUtils.isEmpty(email)){
			Toast.makeText(activity, "亲,邮箱不能为空. ", 0).show();
		}else if(!DensityUtil.isValidEmail(suggestionEmailEditText
				.getText().toString().trim())){
			Toast.makeText(activity, "亲,邮箱格式不正确. ", 0).show();
		} else {
			// A new task is built for each tap, since an AsyncTask instance can run only once.
			new FeedbackSubmitTask(owner,suggestion, email, activity).execute(new Void[] {});
		}
		
	}
}
