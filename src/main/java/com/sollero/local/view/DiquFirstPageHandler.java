/*
 * Passes the page-1 region-search reply to a MessageTableSaver. It also gives the saver
 * DiquActivity's database helper, items, list view, adapter and the table name messagediqu, then
 * starts it.
 */
package com.sollero.local.view;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONObject;

class DiquFirstPageHandler extends JsonHttpResponseHandler {
	final DiquPageListener parent;
	
	DiquFirstPageHandler(DiquPageListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		// The last argument, page 1, matches the request made in DiquPageListener.onRefresh.
		MessageTableSaver messageHandler = new MessageTableSaver(response,
				1, parent.activity.dbHelper, parent.activity.items, parent.activity.listView, parent.activity.adapter,
				"messagediqu", 1);
		messageHandler.start();

		
	}
}
