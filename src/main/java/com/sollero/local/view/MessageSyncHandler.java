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
		MessageTableSaver saver = new MessageTableSaver( response,  parent.activity.tableKey,
			 parent.activity.dataListener, parent.activity.messageList,
			 parent.activity.pagingListener, parent.activity.listAdapter,"messageTable"+parent.activity.tableKey,1);
		saver.start();
	}

}
