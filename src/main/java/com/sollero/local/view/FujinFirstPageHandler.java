/*
 * Handles the reply to FujinPagingListener's page-1 request. It logs the JSON, lets
 * FujinActivity.parseResult take it as the first page, ends the list's refresh state, and redraws
 * the adapter so the parsed items appear.
 */
package com.sollero.local.view;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class FujinFirstPageHandler extends JsonHttpResponseHandler {
   final FujinPagingListener pager;

   FujinFirstPageHandler(FujinPagingListener pager) { super(); this.pager = pager; }

   @Override
   public void onSuccess(JSONObject data){
      super.onSuccess(data);
      Log.i("------fujin--------",data.toString()+"------------");
      // true marks this response as the first page for parseResult.
      pager.activity.parseResult(data, true);
      pager.activity.listView.finishRefresh();
      pager.activity.adapter.notifyDataSetChanged();
   }
}
