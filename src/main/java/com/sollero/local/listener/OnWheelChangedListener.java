package com.sollero.local.listener;

import com.sollero.local.myview.WheelView;

/**
 * Told by a WheelView when its current item changes.
 */
public interface OnWheelChangedListener {
	/**
	 * oldValue and newValue are the item indices before and after the change.
	 */
	public void onChanged(WheelView wheel, int oldValue, int newValue);
}
