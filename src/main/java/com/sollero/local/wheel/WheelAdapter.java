package com.sollero.local.wheel;

/**
 * Items shown by a WheelView.
 */
public interface WheelAdapter {
	public int getItemsCount();

	public String getItem(int index);

	public int getIndex();
}
