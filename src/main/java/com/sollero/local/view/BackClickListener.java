/*
 * Closes the XiufangyanActivity and then stops any sound playing through AppState, so playback
 * does not outlive the screen.
 */
package com.sollero.local.view;

import android.view.View;

import com.sollero.local.util.AppState;

class BackClickListener implements View.OnClickListener {

	final XiufangyanActivity activity;

	BackClickListener(XiufangyanActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		AppState.stopSound();
	}

}
