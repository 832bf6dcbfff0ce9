package com.sollero.local.view;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONObject;

/**
 * Response handler for a message sync request; it hands the whole JSON response to a
 * MessageTableSaver for the parent's current table.
 */
class MessageSyncHandler extends JsonHttpResponseHandler {
	final PagedListState parent;
	MessageSyncHandler(PagedListState parent){
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		// The table name is "messageTable" plus the table key, and the final argument is fixed at
		// 1, unlike the search handler, which passes the page size.
		MessageTableSaver saver = new MessageTableSaver( response,  parent.activity.typeId,
			 parent.activity.dbHelper, parent.activity.items,
			 parent.activity.listView, parent.activity.adapter,"messageTable"+parent.activity.typeId,1);
		saver.start();
	}

}
