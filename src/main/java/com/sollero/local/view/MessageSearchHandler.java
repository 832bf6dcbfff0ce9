package com.sollero.local.view;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for a message search page; it updates paging state before saving the results.
 */
class MessageSearchHandler extends JsonHttpResponseHandler {
	final PagedListState parent;
	MessageSearchHandler(PagedListState parent){
		this.parent =parent;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		try {
			// A code of 0 means no results. The toast text depends on whether any page count has
			// been recorded yet.
			if (response.getInt("code") == 0) {
				if (parent.activity.pageCount == 0) {
					Toast.makeText(parent.activity, "对不起，当前没有您所要搜索的语音!",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(parent.activity, "对不起，没有更多了!",
							Toast.LENGTH_SHORT).show();
				}
				parent.activity.pagingListener.finishLoadMore();
				parent.activity.pagingListener.hideFooter();
				// Returning here skips the saver, so an empty response never reaches the message
				// table.
				return;
			} else {
				// Last page is detected when the reported "yeshu" equals pageSize.
				parent.activity.pageCount = response.getInt("yeshu");
				if (parent.activity.pageCount == parent.activity.pageSize) {
					parent.activity.lastPage = true;
					parent.activity.pagingListener.hideFooter();
				}
			}
		} catch (JSONException e) {
			// On a JSON error the saver still runs with the same response.
			e.printStackTrace();
		}

		MessageTableSaver saver = new MessageTableSaver( response,  parent.activity.tableKey,
				 parent.activity.dataListener, parent.activity.messageList,
				 parent.activity.pagingListener, parent.activity.listAdapter,"messageTable"+parent.activity.tableKey,parent.activity.pageSize);
		saver.start();
		// finishLoadMore runs right after start() returns, not when saving finishes.
		parent.activity.pagingListener.finishLoadMore();
	}

}
