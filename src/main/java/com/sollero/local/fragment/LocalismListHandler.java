/*
 * Turns the list response into FeedItems and rebuilds the fragment's adapter from them. Each item
 * whose id is not already in the local table is inserted, and every parsed item is shown whether
 * it is new or not. A JSON error stops parsing but keeps the items read so far, and the adapter is
 * still rebuilt.
 */
package com.sollero.local.fragment;

import android.database.Cursor;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.adapter.Myitem;
import com.sollero.local.util.AppState;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.ListViewUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LocalismListHandler extends JsonHttpResponseHandler {
	final Fragment4 fragment;
	LocalismListHandler(Fragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject json) {
		super.onSuccess(json);
		try {
			// A new list replaces the old one instead of clearing it, so items LocalismReceiver
			// added before are dropped.
			fragment.items = new ArrayList();
			JSONArray results = json.getJSONArray("result");
			for (int i = 0; i < results.length(); i++) {
				JSONObject json2 = results.getJSONObject(i);
				FeedItem localItem = new FeedItem(json2, 1, "me");
				Cursor localCursor = fragment.dbHelper.queryById("myTable", localItem.getId());
				// 本地库中没有的才插入
				if (0 == localCursor.getCount()) {
					fragment.dbHelper.insert("myTable", localItem);
				}
				if (localCursor != null) {
					localCursor.close();
				}
				fragment.items.add(localItem);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		AppState.autoPlay = false;
		fragment.listAdapter = new Myitem(fragment.getActivity(), fragment.items, fragment.dbHelper, 5, fragment.listType, fragment.container,
				fragment.imageListView);
		fragment.imageListView.setAdapter(fragment.listAdapter);
		ListViewUtil.fitHeightToContent(fragment.imageListView);
	}
}
