/*
 * Applies one page of the liked-voice list to BeizanActivity. A pageType of 1 marks a refresh,
 * which clears items first; any other value appends. A reply with code 0 shows a notice and ends
 * the pull state. Otherwise page and yeshu update the activity's paging fields, each result entry
 * becomes a ChatMessage, and the adapter is told to redraw.
 */
package com.sollero.local.view;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.ChatMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BeizanListHandler extends JsonHttpResponseHandler {
	final BeizanActivity activity;
	private final int pageType;

	BeizanListHandler(BeizanActivity activity, int type) {
		this.activity = activity;
		pageType = type;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		try {
			// The list is cleared before the code is checked, so a refresh that returns code 0
			// still leaves the list empty.
			if (pageType == 1) {
				activity.items.clear();
			}
			if(response.getInt("code")==0){
				// totalPages is still 0 only if no earlier reply set it. The first notice
				// therefore means nothing was found at all, and the second means paging ran past
				// the end.
				if(activity.totalPages==0){
					Toast.makeText(activity, "对不起，当前没有被赞的语音。", Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(activity, "对不起，没有更多了!", Toast.LENGTH_SHORT).show();
				}
				// Only a refresh emptied the list, so only it is redrawn; a redraw after a load-more
				// would show the last row again and request the next page without end.
				if (pageType == 1) {
					activity.listView.finishRefresh();
					activity.adapter.notifyDataSetChanged();
				}
				activity.listView.finishLoadMore();
				activity.listView.hideFooter();
				return;
			}
			activity.page = response.getInt("page");
			activity.totalPages = response.getInt("yeshu");
			// Example: page 3 with yeshu 3 sets isLastPage, so BeizanPageListener stops asking for
			// more pages.
			if(activity.totalPages==activity.page){
				activity.isLastPage = true;
				activity.listView.hideFooter();
			}
			JSONArray list = response.getJSONArray("result");
			for (int i = 0; i < list.length(); i++) {
				JSONObject item = list.getJSONObject(i);
				ChatMessage chat = new ChatMessage(item);
				activity.items.add(chat);
			}
			if (pageType == 1) {
				activity.listView.finishRefresh();
			} else {
				activity.listView.finishLoadMore();
			}
			activity.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i("--------", response.toString());

	}
}
