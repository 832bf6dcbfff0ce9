/*
 * Runnable that rebuilds the player container: the player view with its saved layout, then the
 * detail view when rewards are allowed. It also cancels any countdown.
 */
package cn.domob.ad.video;

import android.view.View;

class LayoutResetTask implements Runnable {
    final VideoPlayerActivity owner;

    LayoutResetTask(VideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Removing all children first detaches the player view, since Android refuses to add a
        // view that already has a parent.
        owner.container.removeAllViews();
        owner.playerView.setLayoutParams(owner.playerLayoutParams);

        owner.addToContainer(owner.playerView);

        DetailFlags flags = owner.detailConfig.getFlags();
        if (flags.isReplayAllowed()) {
        }

        if (flags.isRewardAllowed()) {
            View v = owner.detailPage.createView(false);

            owner.addToContainer(v);
        }

        if (owner.countDownTimer != null) {
            owner.countDownTimer.cancel();
        }
    }
}
