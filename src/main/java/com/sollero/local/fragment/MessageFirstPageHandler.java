/*
 * Takes the first-page response for the current message category and hands it to a
 * MessageTableSaver thread as page 1. For messageType 16, the table is "messageTable16".
 */
package com.sollero.local.fragment;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.MessageTableSaver;

import org.json.JSONObject;

class MessageFirstPageHandler extends JsonHttpResponseHandler
{

  MessageFirstPageHandler(Fragment2 fragment2)
  {
    owner = fragment2;
  }

  public void onSuccess(JSONObject jsonobject)
  {
    (new MessageTableSaver(jsonobject, owner.messageType, owner.dbHelper, owner.messageItems, owner.listView, owner.listAdapter, (new StringBuilder()).append("messageTable").append(owner.messageType).toString(), 1)).start();
    // Cleared right after the saver starts, not after it finishes.
    owner.canLoadToutiao = false;
  }

  final Fragment2 owner;
}
