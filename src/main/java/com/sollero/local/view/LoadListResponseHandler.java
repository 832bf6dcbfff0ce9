/*
 * Handles the list reply: each element of result becomes a FeedItem, is inserted into myTable
 * through dbHelper and is added to a new itemList. Then autoPlay is turned off and a new Myitem
 * adapter is attached to listView, which is resized to fit its rows.
 */
package com.sollero.local.view;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.adapter.Myitem;
import com.sollero.local.util.AppState;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.ListViewUtil;
import com.sollero.local.util.PrefUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 class LoadListResponseHandler  extends JsonHttpResponseHandler{

    final UserhomeActivity activity;

    LoadListResponseHandler(UserhomeActivity userhomeActivity)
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
            for (int i = 0; i < jsonarray.length(); i++)
            {
                JSONObject itemObject = jsonarray.getJSONObject(i);
                String sendername = "me";
                // Odd binding ids pick name slot 1 and even ids slot 2: id 1 gives (1 + 1) % 2 + 1
                // = 1, id 2 gives (2 + 1) % 2 + 1 = 2; with no binding the name is me.
                if (PrefUtils.getBindingId(activity) > 0)
                {
                    sendername = PrefUtils.getWeiboName(activity, (1 + PrefUtils.getBindingId(activity)) % 2 + 1);
                }
                FeedItem feeditem = new FeedItem(itemObject, 1, sendername);
                activity.dbHelper.insert("myTable", feeditem);
                activity.itemList.add(feeditem);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // Also reached after a JSONException, so the adapter shows whatever items were parsed
        // before the failure.
        AppState.autoPlay = false;
        activity.listAdapter = new Myitem(activity, activity.itemList, activity.dbHelper, 3, activity.currentTab, activity.listHeader, activity.listView);
        activity.listView.setAdapter(activity.listAdapter);
        ListViewUtil.fitHeightToContent(activity.listView);
    }
}
