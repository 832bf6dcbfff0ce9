/*
 * Handles MessageLoadListener's pull-to-refresh response. The result is saved as page 1 in the
 * "messageTable" table for messageType. messagePage and noMoreMessages stay as they are, and
 * finishLoadMore is not called.
 */
package com.sollero.local.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONObject;

class MessageRefreshHandler extends JsonHttpResponseHandler
{

  MessageRefreshHandler(MessageLoadListener messageloadlistener)
  {
    owner = messageloadlistener;
  }

  public void onSuccess(JSONObject jsonobject)
  {
    (new MessageTableSaver(jsonobject, owner.owner.messageType, owner.owner.dbHelper, owner.owner.messageItems, owner.owner.listView, owner.owner.listAdapter, (new StringBuilder()).append("messageTable").append(owner.owner.messageType).toString(), 1)).start();
    owner.owner.canLoadToutiao = false;
  }

  final MessageLoadListener owner;
}
