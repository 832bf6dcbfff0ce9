/*
 * Shows a short toast when the email field's text reaches 20 characters, the same cap that the
 * field's length filter sets.
 */
package com.dranero.escore.scorewall;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class EmailTextWatcher implements TextWatcher{
	final ScoreDialogHelper owner;
	private final Activity activity;
	
	EmailTextWatcher(ScoreDialogHelper owner,Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence text, int start, int before,
			int count) {
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence text, int start, int count,
			int after) {
		
	}
	
	@Override
	public void afterTextChanged(Editable editable) {
		// Runs after every edit while the length is 20 or more, so each change made at the cap
		// shows the toast again; 0 is Toast.LENGTH_SHORT.
		if(editable.toString().length()>=20){
			Toast.makeText(activity,"不能超过20个字符" , 0).show();
		}
	}
}
