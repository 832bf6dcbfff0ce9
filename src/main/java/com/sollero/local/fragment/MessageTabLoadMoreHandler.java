package com.sollero.local.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONException;
import org.json.JSONObject;

class MessageTabLoadMoreHandler extends JsonHttpResponseHandler
{

  MessageTabLoadMoreHandler(MessageTabLoadListener messagetabloadlistener)
  {
    owner = messagetabloadlistener;
  }

  /**
   * The page count from "yeshu" goes into messagePageCount. When messagePage, the page
   * just requested, reaches or passes it, noMoreMessages stops further requests. For example, 3 pages with page 3
   * requested.
   */
  public void onSuccess(JSONObject jsonobject)
  {
    try
    {
      // stop paging once the last page has been loaded
      owner.owner.owner.messagePageCount = jsonobject.getInt("yeshu");
      if (owner.owner.owner.messagePageCount <= owner.owner.owner.messagePage)
        owner.owner.owner.noMoreMessages = true;
    }
    catch (JSONException jsonexception)
    {
      // If "yeshu" cannot be read, paging stays enabled and the page is still saved under
      // messagePage.
      jsonexception.printStackTrace();
    }
    (new MessageTableSaver(jsonobject, owner.owner.owner.messageType, owner.owner.owner.dbHelper, owner.owner.owner.messageItems, owner.owner.owner.listView, owner.owner.owner.listAdapter, (new StringBuilder()).append("messageTable").append(owner.owner.owner.messageType).toString(), owner.owner.owner.messagePage)).start();
    owner.owner.owner.canLoadToutiao = false;
    owner.owner.owner.listView.finishLoadMore();
  }

  final MessageTabLoadListener owner;
}
