/*
 * Builds the user home list from a reply: each result element becomes a FeedItem with an empty
 * sender name in a new itemList, then a Myitem adapter for the current tab is attached to listView
 * and its height fitted to the rows.
 */
package com.sollero.local.view;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.adapter.Myitem;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.ListViewUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 class UserListResponseHandler  extends JsonHttpResponseHandler{

    final UserhomeActivity activity;

    UserListResponseHandler(UserhomeActivity userhomeActivity)
    {
        super();
        activity = userhomeActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
    {
        super.onSuccess(jsonobject);
        try
        {
            activity.itemList = new ArrayList();
            JSONArray jsonarray = jsonobject.getJSONArray("result");
            // Unlike LoadListResponseHandler, items are not inserted through dbHelper and autoPlay
            // is not changed.
            for (int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject itemObject = jsonarray.getJSONObject(i);
                FeedItem feeditem = new FeedItem(itemObject, 1, "");
                activity.itemList.add(feeditem);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        activity.listAdapter = new Myitem(activity, activity.itemList, activity.dbHelper, 3, activity.currentTab, activity.listHeader, activity.listView);
        activity.listView.setAdapter(activity.listAdapter);
        ListViewUtil.fitHeightToContent(activity.listView);
    }
}
