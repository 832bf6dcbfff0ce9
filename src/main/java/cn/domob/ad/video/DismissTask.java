/*
 * Runnable that drops the player's loading dialog if it is still set, then resets the player and
 * restarts playback.
 */
package cn.domob.ad.video;

class DismissTask implements Runnable {
    final VideoPlayerActivity owner;

    DismissTask(VideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.loadingDialog != null) {
            owner.loadingDialog.dismiss();
            owner.loadingDialog = null;
        }

        owner.resetPlayer();
        owner.startPlay();
    }
}
