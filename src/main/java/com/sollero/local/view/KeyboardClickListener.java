/*
 * Toggles the voice button of the XiufangyanActivity comment bar and switches the keyboard
 * button's background to match.
 */
package com.sollero.local.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sollero.local.R;

class KeyboardClickListener implements View.OnClickListener {

	final XiufangyanActivity activity;

	KeyboardClickListener(XiufangyanActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// A hidden voice button is shown, the keyboard button gets its "on" image and the soft
		// keyboard closes. Otherwise the voice button is hidden and the "off" image is restored,
		// and the keyboard is not reopened.
		if (activity.voiceButton.getVisibility() == View.GONE) {
			activity.voiceButton.setVisibility(View.VISIBLE);
			activity.keyboardButton
					.setBackgroundResource(R.drawable.comment_keyboard_on);
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.commentEdit.getWindowToken(), 0);
		} else {
			activity.voiceButton.setVisibility(View.GONE);
			activity.keyboardButton
					.setBackgroundResource(R.drawable.comment_keyboard_off);
		}
	}

}
