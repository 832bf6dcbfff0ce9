/*
 * Handles NewsRefreshListener's refresh response. It saves the result as page 1 of the "toutiao"
 * table with type 0 and clears canLoadMessage. headlinePage, noMoreHeadlines and the load-more
 * footer are left untouched.
 */
package com.sollero.local.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONObject;

class NewsRefreshHandler extends JsonHttpResponseHandler
{

  NewsRefreshHandler(NewsRefreshListener newsrefreshlistener)
  {
    owner = newsrefreshlistener;
  }

  public void onSuccess(JSONObject jsonobject)
  {
    (new MessageTableSaver(jsonobject, 0, owner.owner.owner.dbHelper, owner.owner.owner.toutiaoItems, owner.owner.owner.listView, owner.owner.owner.listAdapter, "toutiao", 1)).start();
    owner.owner.owner.canLoadMessage = false;
  }

  final NewsRefreshListener owner;
}
