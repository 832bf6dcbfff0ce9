/*
 * Finishes FujinActivity when the attached view is clicked.
 */
package com.sollero.local.view;

import android.view.View;

class FujinBackListener implements View.OnClickListener {
   final FujinActivity activity;

   FujinBackListener(FujinActivity activity) { this.activity = activity; }

   public void onClick(View v) {
      activity.finish();
   }
}
