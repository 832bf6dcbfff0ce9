package com.sollero.local.util;

import android.view.View;

import com.sollero.local.fragment.Fragment4;
import com.sollero.local.fragment.Fragment5;

/**
 * 定位城市文字的点击
 */
class LocateClickListener implements View.OnClickListener {
	final ActionSheetDialog dialog;

	LocateClickListener(ActionSheetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Copies the located city into the chosen address but leaves the saved region id unchanged.
		PrefUtils.saveAddress(dialog.context,
				PrefUtils.getLocationAddress(dialog.context));
		if (Fragment5.nameText != null) {
			Fragment5.nameText.setText(PrefUtils
					.getLocationAddress(dialog.context));
		}
		// Fragment4.headerView itself must not be null here.
		if (Fragment4.headerView.addressText != null) {
			Fragment4.headerView.addressText.setText(PrefUtils
					.getLocationAddress(dialog.context));
		}

		dialog.dismiss();
	}
}
