/*
 * Reveals the signature panel and nothing more; the input keeps any text left by a post, while the
 * hide button empties it.
 */
package com.sollero.local.fragment;

import android.view.View;

/**
 * Shows the edit panel.
 */
class ShowPanelClickListener implements View.OnClickListener {
	final Fragment4 fragment;

	ShowPanelClickListener(Fragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		fragment.signaturePanel.setVisibility(View.VISIBLE);
	}
}
