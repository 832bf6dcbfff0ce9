/*
 * Handles a load-more reply for the region search. Code 0 shows a notice and ends the load-more
 * state. Otherwise yeshu updates totalPages, and when it equals the page just requested,
 * isLastPage blocks further requests. The reply then goes to a MessageTableSaver for messagediqu
 * with the current page number.
 */
package com.sollero.local.view;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONException;
import org.json.JSONObject;

class DiquNextPageHandler extends JsonHttpResponseHandler {
	final DiquPageListener parent;
	
	DiquNextPageHandler(DiquPageListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			if (response.getInt("code") == 0) {
				// totalPages of 0 means no earlier reply reported a page count.
				if (parent.activity.totalPages == 0) {
					Toast.makeText(parent.activity, "对不起，当前没有您所要搜索的语音!", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(parent.activity, "对不起，没有更多了!", Toast.LENGTH_SHORT)
							.show();
				}
				parent.activity.listView.finishLoadMore();
				parent.activity.listView.hideFooter();
				return;
			}
			parent.activity.totalPages = response.getInt("yeshu");
			// Example: page 2 with yeshu 2 sets isLastPage, after which
			// DiquPageListener.onLoadMore only hides the footer.
			if (parent.activity.totalPages == parent.activity.page) {
				parent.activity.isLastPage = true;
				parent.activity.listView.hideFooter();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// A JSONException above is printed and processing continues, so the saver still receives
		// the reply.
		MessageTableSaver messageHandler = new MessageTableSaver(
				response, 1, parent.activity.dbHelper, parent.activity.items, parent.activity.listView, parent.activity.adapter,
				"messagediqu", parent.activity.page);
		messageHandler.start();
		parent.activity.listView.finishLoadMore();
	}
}
