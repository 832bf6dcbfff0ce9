/*
 * Negative-button listener for the play-count dialog that PlayCountHandler builds; it only
 * dismisses the dialog.
 */
package com.sollero.local.util;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final PlayCountHandler owner;

	DismissDialogListener(PlayCountHandler handler) {
		this.owner = handler;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
