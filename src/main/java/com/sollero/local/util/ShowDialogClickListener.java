/*
 * Opens an ItemDialog with the VoiceRecorder panel's context, anchored to the bottom of the screen
 * and closed by a touch outside it.
 */
package com.sollero.local.util;

import android.view.Gravity;
import android.view.View;
import android.view.Window;

class ShowDialogClickListener implements View.OnClickListener {
	final VoiceRecorder panel;

	ShowDialogClickListener(VoiceRecorder recorder) {
		this.panel = recorder;
	}

	public void onClick(View paramView) {
		ItemDialog localItemDialog = new ItemDialog(this.panel.context);
		localItemDialog.setCanceledOnTouchOutside(true);
		Window localWindow = localItemDialog.getWindow();
		localWindow.setGravity(Gravity.BOTTOM);
		localWindow.getAttributes();
		localItemDialog.show();
	}
}
