/*
 * Response handler for the first page of a voice search. It is started by
 * SearchPageLoader.onRefresh. A reply with code 0 ends the load-more state, and a toast shows only
 * when no page count has been recorded yet. Any other reply is handed to a MessageTableSaver
 * thread, which stores it in searchTable as page 1 and fills the activity's list.
 */
package com.sollero.local.view;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONException;
import org.json.JSONObject;

class SearchFirstPageHandler extends JsonHttpResponseHandler {
    final SearchPageLoader parent;

    SearchFirstPageHandler(SearchPageLoader searchPageLoader) {
        this.parent = searchPageLoader;
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        try {
            // Code 0 marks an empty result. getNumber is still 0 only before any page count has
            // been read.
            if (jsonObject.getInt("code") == 0) {
                if (this.parent.activity.getNumber == 0) {
                    Toast.makeText(this.parent.activity, "对不起，当前没有您所要搜索的语音!", Toast.LENGTH_SHORT).show();
                }
                this.parent.activity.listView.finishLoadMore();
                this.parent.activity.listView.hideFooter();
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new MessageTableSaver(
                jsonObject, 1, this.parent.activity.databaseHelper,
                this.parent.activity.arrayList, this.parent.activity.listView,
                this.parent.activity.myitem, "searchTable", 1).start();
    }
}
