package com.sollero.local.util;

import android.view.View;

/**
 * 取消按钮的点击
 */
class CancelClickListener implements View.OnClickListener {
	final ActionSheetDialog dialog;

	CancelClickListener(ActionSheetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Closes without saving, so the stored address and user id stay unchanged.
		dialog.dismiss();
	}
}
