package com.sollero.local.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONException;
import org.json.JSONObject;

class NewsLoadMoreHandler extends JsonHttpResponseHandler
{

  NewsLoadMoreHandler(NewsRefreshListener newsrefreshlistener)
  {
    owner = newsrefreshlistener;
  }

  /**
   * The page count from "yeshu" is kept in headlinePageCount. When headlinePage, the page
   * just requested, reaches or passes it, noMoreHeadlines blocks further requests. For example, 5 pages with page 5
   * requested.
   */
  public void onSuccess(JSONObject jsonobject)
  {
    try
    {
      // stop paging once the last page has been loaded
      owner.owner.owner.headlinePageCount = jsonobject.getInt("yeshu");
      if (owner.owner.owner.headlinePageCount <= owner.owner.owner.headlinePage)
        owner.owner.owner.noMoreHeadlines = true;
    }
    catch (JSONException jsonexception)
    {
      // If "yeshu" is missing or not an integer, paging stays enabled and the page is still saved.
      jsonexception.printStackTrace();
    }
    (new MessageTableSaver(jsonobject, 0, owner.owner.owner.dbHelper, owner.owner.owner.toutiaoItems, owner.owner.owner.listView, owner.owner.owner.listAdapter, "toutiao", owner.owner.owner.headlinePage)).start();
    owner.owner.owner.canLoadMessage = false;
    owner.owner.owner.listView.finishLoadMore();
  }

  final NewsRefreshListener owner;
}
