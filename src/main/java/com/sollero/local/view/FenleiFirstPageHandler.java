package com.sollero.local.view;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONObject;

/**
 * Response handler for a category's first page; it hands the whole JSON response to a
 * MessageTableSaver for the parent's current table.
 */
class FenleiFirstPageHandler extends JsonHttpResponseHandler {
	final FenleiPageListener parent;
	FenleiFirstPageHandler(FenleiPageListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		// The table name is "messageTable" plus the table key, and the final argument is fixed at
		// 1, unlike FenleiNextPageHandler, which passes the page number.
		MessageTableSaver saver = new MessageTableSaver( response,  parent.activity.typeId,
			 parent.activity.dbHelper, parent.activity.items,
			 parent.activity.listView, parent.activity.adapter,"messageTable"+parent.activity.typeId,1);
		// This handler does nothing else: unlike FenleiNextPageHandler it checks no code, records
		// no page count and never calls finishLoadMore.
		saver.start();
	}

}
