/*
 * Handles a later-page reply for GuanzhuPagingListener. A code of 0 shows the typeName toast and
 * hides the footer; any other code appends the data through parseResult(false) and ends load-more.
 * Both branches redraw the adapter.
 */
package com.sollero.local.view;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class GuanzhuNextPageHandler extends JsonHttpResponseHandler {
   final GuanzhuPagingListener pager;

   GuanzhuNextPageHandler(GuanzhuPagingListener pager) { super(); this.pager = pager; }

   @Override
   public void onSuccess(JSONObject data){
      super.onSuccess(data);
      Log.i("------fujin--------",data.toString()+"------------");
      try {
         // On code 0 the page counter, already raised by onLoadMore, stays raised.
         if (data.getInt("code") == 0) {
            Toast.makeText(pager.activity, "您还没有" + pager.activity.typeName, Toast.LENGTH_SHORT).show();
            pager.activity.listView.hideFooter();
            pager.activity.adapter.notifyDataSetChanged();
         } else {
            pager.activity.parseResult(data, false);
            pager.activity.listView.finishLoadMore();
            pager.activity.adapter.notifyDataSetChanged();
         }

      } catch (JSONException e) {
         e.printStackTrace();
      }

   }

}
