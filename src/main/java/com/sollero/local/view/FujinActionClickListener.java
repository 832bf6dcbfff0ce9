/*
 * Sends a follow request for one FujinAdapter row when its action text is clicked, and records the
 * chosen action on the adapter; a row with an empty sbh gets only a toast.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sollero.local.util.ApiClient;

class FujinActionClickListener implements View.OnClickListener {
   private final int position;
   final FujinAdapter adapter;

   FujinActionClickListener(FujinAdapter adapter, int position) {
      super(); this.adapter = adapter; this.position = position;
   }

   public void onClick(View v) {
      if (!adapter.activity.items.get(position).getSbh().equals("")) {
         // A flag divisible by 3, such as 0 or 3, picks action 1; any other flag, such as 1 or 2,
         // picks 4.
         if (adapter.activity.items.get(position).getFlag() % 3 == 0) {
            // followAction holds the chosen action on the shared adapter, and FujinFollowHandler
            // reads it back.
            adapter.followAction = 1;
         } else {
            adapter.followAction = 4;
         }
         // The clicked view must be a TextView, because FujinFollowHandler relabels it when the
         // reply arrives.
         TextView actionView = (TextView) v;

         ApiClient.getFollowList(adapter.activity.items.get(position).getSbh(), "", adapter.followAction, 1,new FujinFollowHandler(this, position, actionView));

      } else {
         Toast.makeText(adapter.activity, "该用户还没开启该功能", Toast.LENGTH_SHORT).show();
      }
   }
}
