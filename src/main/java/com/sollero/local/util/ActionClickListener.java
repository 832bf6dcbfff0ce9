/*
 * Click handler holding an ItemActionTask host and a title; each click calls host.perform(false,
 * title), then AppState.stopSound().
 */
package com.sollero.local.util;

import android.view.View;

public class ActionClickListener implements View.OnClickListener {
	
	final ItemActionTask host;
	
	String title;

	public ActionClickListener(ItemActionTask theHost, String theTitle) {
		host = theHost;
		title = theTitle;
	}
	
	@Override
	public void onClick(View v) {
		host.perform(false, title);
		AppState.stopSound();
	}

}
