/*
 * Handles the appeal result: true posts ShowToastTask to the UI thread, which needs the host
 * context to be an Activity; false does nothing.
 */
package cn.domob.ads;

import android.app.Activity;

class SubmitSuccessHandler implements BooleanListener {
  final ActionSender owner;

  SubmitSuccessHandler(ActionSender owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(Boolean result) {
    if (result) {

      ((Activity) owner.host.getContext())
          .runOnUiThread(new ShowToastTask(this));
    }
  }
}
