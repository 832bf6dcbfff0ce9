/*
 * Dialog button handler that tells the control listener a close was requested, if a listener is
 * set, then dismisses the player's alert dialog and closes the player.
 */
package cn.domob.ad.video;

import android.content.DialogInterface;

class PlayerDialogClickListener implements DialogInterface.OnClickListener {

  final VideoPlayerActivity player;

  PlayerDialogClickListener(VideoPlayerActivity player) {
    this.player = player;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (player.controlListener != null) {
      player.controlListener.onCloseRequested();
    }
    player.alertDialog.dismiss();
    player.close();
  }
}
