/*
 * Handles one page of comments from the server. It parses the page into FeedItems appended to
 * commentItems, refreshes the adapter and resizes the comment list. It also records the page count
 * that ScrollTouchListener checks before it asks for the next page.
 */
package com.sollero.local.view;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.ListViewUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CommentCallback extends JsonHttpResponseHandler {
    final XiufangyanActivity activity;

    CommentCallback(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(JSONObject paramJSONObject) {
        super.onSuccess(paramJSONObject);
        Log.i("------------", paramJSONObject.toString());
        // Page 1 is a refresh, so the old items are dropped first; later pages append to them.
        if (this.activity.commentPage == 1)
            this.activity.commentItems.clear();
        try {
            // The page count from yeshu is the upper bound for commentPage in ScrollTouchListener.
            this.activity.pageNumber = paramJSONObject.getInt("yeshu");
            JSONArray localJSONArray = paramJSONObject.getJSONArray("result");
            for (int i = 0; i < localJSONArray.length(); i++) {
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                FeedItem localFeedItem = new FeedItem(localJSONObject);
                this.activity.commentItems.add(localFeedItem);
            }
            this.activity.commentAdapter.notifyDataSetChanged();
            // Runs after notifyDataSetChanged, so the new height counts the rows just added.
            ListViewUtil.fitHeightToContent(this.activity.commentList);
            // canLoadMore is set back to true only after a page parses. A JSON error leaves it
            // unchanged.
            this.activity.canLoadMore = true;
            return;
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
    }
}
