/*
 * Handles the page-1 reply for GuanzhuPagingListener. A code of 0 only shows a toast built with
 * the activity's typeName. Any other code is parsed as the first page, after which the refresh
 * state ends and the adapter redraws.
 */
package com.sollero.local.view;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class GuanzhuFirstPageHandler extends JsonHttpResponseHandler {
   final GuanzhuPagingListener pager;

   GuanzhuFirstPageHandler(GuanzhuPagingListener pager) { super(); this.pager = pager; }

   @Override
   public void onSuccess(JSONObject data) {
      super.onSuccess(data);
      Log.i("-------------", data.toString() + "--");
      try {
         if(data.getInt("code") == 0){
            Toast.makeText(pager.activity, "您还没有" +pager.activity.typeName, Toast.LENGTH_SHORT).show();
         }else {
            // true makes parseResult treat the data as the first page.
            pager.activity.parseResult(data, true);
            pager.activity.listView.finishRefresh();
            pager.activity.adapter.notifyDataSetChanged();
         }
      } catch (JSONException e) {
         // A missing code key is only logged, and nothing else runs for this reply.
         e.printStackTrace();
      }

   }

}
