/*
 * Processes a next-page reply for FenleiActivity. A code of 0 means nothing came back: it shows
 * one toast when totalPages is still 0 and another otherwise, ends load-more, hides the footer and
 * returns. Any other code stores yeshu as totalPages and marks the last page when that equals
 * page. The reply then goes to MessageTableSaver for the current page.
 */
package com.sollero.local.view;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response handler for a category's next page; it updates paging state before saving the results.
 */
class FenleiNextPageHandler extends JsonHttpResponseHandler {
	final FenleiPageListener parent;
	FenleiNextPageHandler(FenleiPageListener parent){
		this.parent =parent;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		try {
			if (response.getInt("code") == 0) {
				if (parent.activity.totalPages == 0) {
					Toast.makeText(parent.activity, "对不起，当前没有您所要搜索的语音!",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(parent.activity, "对不起，没有更多了!",
							Toast.LENGTH_SHORT).show();
				}
				parent.activity.listView.finishLoadMore();
				parent.activity.listView.hideFooter();
				return;
			} else {
				parent.activity.totalPages = response.getInt("yeshu");
				if (parent.activity.totalPages == parent.activity.page) {
					parent.activity.isLastPage = true;
					parent.activity.listView.hideFooter();
				}
			}
		} catch (JSONException e) {
			// A JSON error is only logged, and the reply still goes on to MessageTableSaver below.
			e.printStackTrace();
		}

		MessageTableSaver saver = new MessageTableSaver( response,  parent.activity.typeId,
				 parent.activity.dbHelper, parent.activity.items,
				 parent.activity.listView, parent.activity.adapter,"messageTable"+parent.activity.typeId,parent.activity.page);
		saver.start();
		parent.activity.listView.finishLoadMore();
	}

}
