/*
 * Button handler for the player's confirm dialog. It reports a skip to the action listener if one
 * is set, dismisses the dialog, then closes the player.
 */
package cn.domob.ad.video;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener {
    final VideoPlayerActivity owner;

    DialogClickListener(VideoPlayerActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.actionListener != null) {
            owner.actionListener.onSkip();
        }

        owner.confirmDialog.dismiss();
        owner.closePlayer();
    }
}
