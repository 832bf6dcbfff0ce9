package com.sollero.local.listener;

/**
 * Implemented by the activity that hosts Fragment5; called when its menu asks for data.
 */
public interface DataListener {
	public void onDataReceived();
}
