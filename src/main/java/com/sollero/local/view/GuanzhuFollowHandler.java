/*
 * Applies the reply to GuanzhuActionClickListener's request. It shows a toast of the listener's
 * label with a success suffix, stores the returned flag on the item at the listener's position,
 * relabels the clicked view and redraws the list.
 */
package com.sollero.local.view;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class GuanzhuFollowHandler extends JsonHttpResponseHandler {
   final GuanzhuActionClickListener clickListener;

   GuanzhuFollowHandler(GuanzhuActionClickListener clickListener) {
      super();
      this.clickListener = clickListener;
   }

   @Override
   public void onSuccess(JSONObject data) {
      super.onSuccess(data);
      Log.i("-------------", data.toString() + "--");
      // The toast comes before flag is read, so it shows even when the reply has no flag.
      Toast.makeText(clickListener.activity, clickListener.actionLabel + "成功", Toast.LENGTH_SHORT).show();
      try {
         clickListener.activity.items.get(clickListener.position).setFlag(data.getInt("flag"));
         clickListener.actionView.setText(clickListener.activity.getFollowText(clickListener.activity.items.get(clickListener.position).getFlag()));
         clickListener.activity.adapter.notifyDataSetChanged();
      } catch (JSONException e) {
         e.printStackTrace();
      }

   }
}
