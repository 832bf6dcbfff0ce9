/*
 * Handles the reply to FujinActionClickListener's request. It first shows a toast picked by the
 * adapter's followAction, then reads status. A "wrong" status adds a second toast; anything else
 * writes the returned flag into the item at position and relabels the clicked view through
 * setFollowText.
 */
package com.sollero.local.view;

import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

class FujinFollowHandler extends JsonHttpResponseHandler {
   private final int position;
   private final TextView actionView;
   final FujinActionClickListener clickListener;

   FujinFollowHandler(FujinActionClickListener clickListener, int position, TextView actionView) { super(); this.clickListener = clickListener; this.position = position; this.actionView = actionView; }

   public void onSuccess(JSONObject data){
      Log.i("--------------",data.toString()+"-----");
      // The success toast is chosen from the adapter-wide followAction, so a later click can
      // change it before this response arrives.
      if(clickListener.adapter.followAction == 1){
         Toast.makeText(clickListener.adapter.activity, "添加成功", Toast.LENGTH_SHORT)
               .show();
      }else{
         Toast.makeText(clickListener.adapter.activity, "取消成功", Toast.LENGTH_SHORT)
               .show();
      }

      // A missing status or flag key is only logged, and the item's flag then stays as it was.
      try {
         if(data.getString("status").equals("wrong")){
            Toast.makeText(clickListener.adapter.activity, "您已经添加过该用户", Toast.LENGTH_SHORT)
                  .show();
         }else{
            // Only this row's stored flag and the clicked view change; the adapter is not
            // notified.
            clickListener.adapter.activity.items.get(position).setFlag(data.getInt("flag"));
            clickListener.adapter.activity.setFollowText(actionView, clickListener.adapter.activity.items.get(position).getFlag());
         }


      } catch (JSONException e) {
         e.printStackTrace();
      }
   }
}
