/*
 * Click listener that closes the BangDingActivity it was built with.
 */
package com.sollero.local.view;

import android.view.View;

class BangDingCloseClickListener implements View.OnClickListener {
	final BangDingActivity activity;
	
	BangDingCloseClickListener (BangDingActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
