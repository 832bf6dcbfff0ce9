/*
 * Closes FenleiActivity when the attached view is clicked, then calls AppState.stopSound.
 */
package com.sollero.local.view;

import android.view.View;

import com.sollero.local.util.AppState;

class FenleiBackListener implements View.OnClickListener {
   final FenleiActivity activity;

   FenleiBackListener(FenleiActivity activity) { super(); this.activity = activity; }

   public void onClick(View v) {
      // finish() only schedules the close, so the stopSound call below still runs.
      activity.finish();
      AppState.stopSound();
   }
}
