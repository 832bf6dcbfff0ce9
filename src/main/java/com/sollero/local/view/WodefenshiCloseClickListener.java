/*
 * Click listener that closes the Wodefenshi screen it was built with.
 */
package com.sollero.local.view;

import android.view.View;

class WodefenshiCloseClickListener implements View.OnClickListener{

	final Wodefenshi owner;
	WodefenshiCloseClickListener(Wodefenshi w){
		owner = w;
	}
	
	@Override
	public void onClick(View arg0) {
		owner.finish();
	}

}
