package com.sollero.local.view;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * Handles later nearby pages. It appends them through parseResult(false), then ends the load-more
 * state.
 */
class FujinNextPageHandler extends JsonHttpResponseHandler {
   final FujinPagingListener pager;

   FujinNextPageHandler(FujinPagingListener pager) { super(); this.pager = pager; }

   @Override
   public void onSuccess(JSONObject data){
      super.onSuccess(data);
      Log.i("------fujin--------",data.toString()+"------------");
      // false tells parseResult to treat this as a following page, not the first one.
      pager.activity.parseResult(data, false);
      pager.activity.listView.finishLoadMore();
      pager.activity.adapter.notifyDataSetChanged();
   }
}
