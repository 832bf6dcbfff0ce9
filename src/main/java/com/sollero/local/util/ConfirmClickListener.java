package com.sollero.local.util;

import android.view.View;

import com.sollero.local.fragment.Fragment4;
import com.sollero.local.fragment.Fragment5;

/**
 * 确定按钮的点击
 */
class ConfirmClickListener implements View.OnClickListener {
	final ActionSheetDialog dialog;

	ConfirmClickListener(ActionSheetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The province position picks the row and the city position the column of cityData.
		String address = dialog.cityData[dialog.provinceWheel.getCurrentItem()][dialog.cityWheel
				.getCurrentItem()];

		PrefUtils.saveAddress(dialog.context, address);
		// The saved region id is the mapIndexes entry at the province position, the same mapping
		// LocationReceiver uses.
		PrefUtils.saveRegionId(dialog.context,
				AppState.mapIndexes[dialog.provinceWheel.getCurrentItem()]);

		// Fragment5.nameText and Fragment4.headerView must already exist here; neither is
		// null-checked.
		Fragment5.nameText.setText(address);
		if (Fragment4.headerView.addressText!=null) {
			Fragment4.headerView.addressText.setText(address);
		}
		
		dialog.dismiss();
	}
}
