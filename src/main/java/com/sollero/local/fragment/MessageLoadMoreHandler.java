package com.sollero.local.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONException;
import org.json.JSONObject;

class MessageLoadMoreHandler extends JsonHttpResponseHandler
{

  MessageLoadMoreHandler(MessageLoadListener messageloadlistener)
  {
    owner = messageloadlistener;
  }

  /**
   * "yeshu" goes into messagePageCount. Reaching or passing it with messagePage sets noMoreMessages; for
   * example, with 4 pages, the response to the page 4 request ends paging.
   */
  public void onSuccess(JSONObject jsonobject)
  {
    try
    {
      // stop paging once the last page has been loaded
      owner.owner.messagePageCount = jsonobject.getInt("yeshu");
      if (owner.owner.messagePageCount <= owner.owner.messagePage)
        owner.owner.noMoreMessages = true;
    }
    catch (JSONException jsonexception)
    {
      // If "yeshu" cannot be read, paging stays enabled and the page is still saved.
      jsonexception.printStackTrace();
    }
    (new MessageTableSaver(jsonobject, owner.owner.messageType, owner.owner.dbHelper, owner.owner.messageItems, owner.owner.listView, owner.owner.listAdapter, (new StringBuilder()).append("messageTable").append(owner.owner.messageType).toString(), owner.owner.messagePage)).start();
    owner.owner.canLoadToutiao = false;
    owner.owner.listView.finishLoadMore();
  }

  final MessageLoadListener owner;
}
