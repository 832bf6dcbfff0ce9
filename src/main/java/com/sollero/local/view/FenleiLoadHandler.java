/*
 * Passes a category reply to a MessageTableSaver with FenleiActivity's typeId, database helper,
 * items, list view and adapter, then starts it. The table name is messageTable followed by typeId,
 * e.g. messageTable3 for type 3, and the page passed is 1.
 */
package com.sollero.local.view;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONObject;

class FenleiLoadHandler extends JsonHttpResponseHandler {
	final FenleiActivity activity;
	
	FenleiLoadHandler(FenleiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		MessageTableSaver messageHandler = new MessageTableSaver(response,
				activity.typeId, activity.dbHelper, activity.items, activity.listView, activity.adapter, "messageTable"
				+ activity.typeId, 1);
		messageHandler.start();
	}

}
