/*
 * Requests a VIP plan and hands its cost to JifenExchangeHandler.
 */
package com.sollero.local.view;

import android.view.View;

import com.sollero.local.util.ApiClient;

class JifenExchangeClickListener implements View.OnClickListener {
   private final int points;
   final JifenActivity activity;

   JifenExchangeClickListener(JifenActivity activity, int points) { super(); this.activity = activity; this.points = points; }

   public void onClick(View v) {

      // points 0 gives 1 month, and any other value gives 6 months per unit; e.g. 2 gives 12
      // months and a cost of 12*600 = 7200.
      int month = points==0?1:6*points;
      ApiClient.setVipPlan(month, new JifenExchangeHandler(this, month*600));
   }
}
