/*
 * Closes the given ItemDialog when its cancel view is tapped, so no report or option is sent.
 */
package com.sollero.local.util;

import android.view.View;

class ReportDialogDismissListener implements View.OnClickListener{
	
	final ItemDialog dialog;
	
	ReportDialogDismissListener(ItemDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v){
		dialog.dismiss();
	}

}
