/*
 * Builds and shows a new action sheet dialog on each click, placed at the bottom of the window and
 * closed by touching outside it.
 */
package com.sollero.local.fragment;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.sollero.local.util.ActionSheetDialog;

class DialogClickListener implements View.OnClickListener {
	final Fragment4 fragment;

	DialogClickListener(Fragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		// The fragment's context must be an Activity, or this cast throws.
		ActionSheetDialog localActionSheetDialog = new ActionSheetDialog(
				(Activity) fragment.context);
		localActionSheetDialog.setCanceledOnTouchOutside(true);
		Window localWindow = localActionSheetDialog.getWindow();
		localWindow.setGravity(80);
		localWindow.getAttributes();
		localActionSheetDialog.show();
	}
}
