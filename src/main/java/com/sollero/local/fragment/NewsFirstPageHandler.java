/*
 * Handles the headline page-1 request from TabOneClickListener. A MessageTableSaver thread stores
 * the response in the "toutiao" table with type 0 into toutiaoItems, then canLoadMessage is
 * cleared.
 */
package com.sollero.local.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONObject;

class NewsFirstPageHandler extends JsonHttpResponseHandler
{

  NewsFirstPageHandler(TabOneClickListener tabonelistener)
  {
    owner = tabonelistener;
  }

  public void onSuccess(JSONObject jsonobject)
  {
    (new MessageTableSaver(jsonobject, 0, owner.owner.dbHelper, owner.owner.toutiaoItems, owner.owner.listView, owner.owner.listAdapter, "toutiao", 1)).start();
    owner.owner.canLoadMessage = false;
  }

  final TabOneClickListener owner;
}
