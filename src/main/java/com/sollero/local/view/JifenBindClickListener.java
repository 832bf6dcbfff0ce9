/*
 * Opens BangDingActivity on a click; JifenActivity is not finished, so it stays underneath.
 */
package com.sollero.local.view;

import android.content.Intent;
import android.view.View;

class JifenBindClickListener implements View.OnClickListener {
   final JifenActivity activity;

   JifenBindClickListener(JifenActivity activity) { super(); this.activity = activity; }

   public void onClick(View v) {
      Intent intent = new Intent(activity, BangDingActivity.class);
      activity.startActivity(intent);

   }
}
