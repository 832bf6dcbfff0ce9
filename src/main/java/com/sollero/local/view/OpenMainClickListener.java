/*
 * Leaves the intro screen: it starts MainActivity and finishes KaiqiActivity, so Back does not
 * return to the intro.
 */
package com.sollero.local.view;

import android.content.Intent;
import android.view.View;

import com.sollero.local.wxapi.MainActivity;

class OpenMainClickListener implements View.OnClickListener{
	final KaiqiActivity activity;
	OpenMainClickListener(KaiqiActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
	    Intent intent = new Intent(activity, MainActivity.class);  
	    activity.startActivity(intent);
	    activity.finish();
	}
}
