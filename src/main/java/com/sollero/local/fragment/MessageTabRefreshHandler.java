/*
 * Handles refresh responses for MessageTabLoadListener, three owner hops from Fragment2. The
 * result is saved as page 1 under "messageTable" plus messageType. canLoadToutiao is then cleared,
 * and messagePage, noMoreMessages and the load-more footer are left unchanged.
 */
package com.sollero.local.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONObject;

class MessageTabRefreshHandler extends JsonHttpResponseHandler
{

  MessageTabRefreshHandler(MessageTabLoadListener messagetabloadlistener)
  {
    owner = messagetabloadlistener;
  }

  public void onSuccess(JSONObject jsonobject)
  {
    (new MessageTableSaver(jsonobject, owner.owner.owner.messageType, owner.owner.owner.dbHelper, owner.owner.owner.messageItems, owner.owner.owner.listView, owner.owner.owner.listAdapter, (new StringBuilder()).append("messageTable").append(owner.owner.owner.messageType).toString(), 1)).start();
    owner.owner.owner.canLoadToutiao = false;
  }

  final MessageTabLoadListener owner;
}
