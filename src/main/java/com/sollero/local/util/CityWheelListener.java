/*
 * On each province change, swaps the city wheel's adapter for that province's cityData row.
 */
package com.sollero.local.util;

import com.sollero.local.listener.OnWheelChangedListener;
import com.sollero.local.adapter.ArrayWheelAdapter;
import com.sollero.local.myview.WheelView;

/**
 * 省份滑轮的滚动
 */
class CityWheelListener implements OnWheelChangedListener {

	final ActionSheetDialog dialog;

	CityWheelListener(ActionSheetDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		dialog.cityWheel.setAdapter(new ArrayWheelAdapter(
				dialog.cityData[newValue]));

		// Centres the selection; for example, a row of 11 cities selects index 5.
		dialog.cityWheel.setCurrentItem(dialog.cityData[newValue].length / 2);
	}
}
