/*
 * Runnable that takes down the loading dialog and restores the player's original video size with
 * zero margins.
 */
package cn.domob.ad.video;

/**
 * 关闭加载窗口。
 * 
 */
class RemoveProgressViewTask implements Runnable {

  final VideoPlayerActivity player;

  RemoveProgressViewTask(VideoPlayerActivity player) {
    this.player = player;
  }

  @Override
  public void run() {
    // The work runs only once, because the dialog reference is cleared after it is dismissed.
    if (player.loadingDialog != null) {
      player.getCurrentPosition();
      
      // The container is detached here and added back only after the size and margins are
      // restored.
      player.removeChildView(player.progressContainer);
      player.loadingDialog.dismiss();
      player.loadingDialog = null;
      
      player.setVideoSize(player.originalWidth, player.originalHeight);
      player.layoutParams.topMargin = 0;
      player.layoutParams.leftMargin = 0;
      player.addView(player.progressContainer);
    }
  }
}
