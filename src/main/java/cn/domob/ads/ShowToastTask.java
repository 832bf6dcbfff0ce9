/*
 * Shows a short success toast on the host view's context, posted to the UI thread by
 * SubmitSuccessHandler.
 */
package cn.domob.ads;

import android.widget.Toast;

class ShowToastTask implements Runnable {
  final SubmitSuccessHandler owner;

  ShowToastTask(SubmitSuccessHandler owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    Toast.makeText(owner.owner.host.getContext(), "提交成功", Toast.LENGTH_SHORT).show();
  }
}
