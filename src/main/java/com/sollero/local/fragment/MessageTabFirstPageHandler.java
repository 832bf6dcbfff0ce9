/*
 * Handles the page-1 response requested by TabTwoClickListener, reaching Fragment2 through
 * owner.owner. A MessageTableSaver thread stores it under "messageTable" plus messageType, and
 * canLoadToutiao is then cleared.
 */
package com.sollero.local.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONObject;

class MessageTabFirstPageHandler extends JsonHttpResponseHandler
{

  MessageTabFirstPageHandler(TabTwoClickListener tabtwolistener)
  {
    owner = tabtwolistener;
  }

  public void onSuccess(JSONObject jsonobject)
  {
    (new MessageTableSaver(jsonobject, owner.owner.messageType, owner.owner.dbHelper, owner.owner.messageItems, owner.owner.listView, owner.owner.listAdapter, (new StringBuilder()).append("messageTable").append(owner.owner.messageType).toString(), 1)).start();
    owner.owner.canLoadToutiao = false;
  }

  final TabTwoClickListener owner;
}
