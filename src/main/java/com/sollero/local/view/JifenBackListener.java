/*
 * Finishes JifenActivity when the attached view is clicked.
 */
package com.sollero.local.view;

import android.view.View;

class JifenBackListener implements View.OnClickListener {
   final JifenActivity activity;

   JifenBackListener(JifenActivity activity) { super(); this.activity = activity; }

   public void onClick(View v) {
      activity.finish();
   }
}
