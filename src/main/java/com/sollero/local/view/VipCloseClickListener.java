/*
 * Click listener that closes the VipActivity it was built with.
 */
package com.sollero.local.view;

import android.view.View;

class VipCloseClickListener implements View.OnClickListener{

	final VipActivity activity;
	
	VipCloseClickListener(VipActivity v) {
		activity = v;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
