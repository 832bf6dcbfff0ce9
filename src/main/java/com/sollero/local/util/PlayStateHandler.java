/*
 * Applies playback state to the owner's button on the main thread. Message 1 shows play, hides the
 * icon and stops the round progress. Message 2 shows stop, reveals the icon and runs the progress.
 * Other codes are ignored.
 */
package com.sollero.local.util;

import android.os.Handler;
import android.os.Message;

import com.sollero.local.R;
import com.sollero.local.myview.RoundProgressBar;

class PlayStateHandler extends Handler {
	final PlayButtonListener owner;

	PlayStateHandler(PlayButtonListener listener) {
		super();
		this.owner = listener;
	}

	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
			case 1:
				this.owner.clickedView.setBackgroundResource(R.drawable.play);
				if (this.owner.iconView != null) {
					this.owner.iconView.startAnimation(this.owner.hideAnimation);
				}
				((RoundProgressBar) this.owner.clickedView).stopProgress();
				return;
			case 2:
				this.owner.clickedView.setBackgroundResource(R.drawable.stop);
				if (this.owner.iconView != null) {
					this.owner.iconView.startAnimation(this.owner.showAnimation);
				}
				((RoundProgressBar) this.owner.clickedView).startProgress(1000 * this.owner.item.getStime());
				return;
			default:
				return;
		}
	}
}
