/*
 * Finishes GuanzhuActivity when its view is clicked, which returns to the activity below it.
 */
package com.sollero.local.view;

import android.view.View;

class GuanzhuBackListener implements View.OnClickListener {
   final GuanzhuActivity activity;

   GuanzhuBackListener(GuanzhuActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      activity.finish();
   }
}
