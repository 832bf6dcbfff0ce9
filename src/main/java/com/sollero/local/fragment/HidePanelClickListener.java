/*
 * Closes the signature edit panel and empties its input, dropping any unsent text.
 */
package com.sollero.local.fragment;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
	final Fragment4 fragment;
	HidePanelClickListener(Fragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		fragment.signaturePanel.setVisibility(View.GONE);
		fragment.signatureInput.setText("");
	}
}
