/*
 * Redraws the shared avatar view with a circle-cropped copy of the fragment's avatarBitmap
 * whenever a message arrives.
 */
package com.sollero.local.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.sollero.local.util.image.ImageUtils;

class AvatarUpdateHandler extends Handler {

	final Fragment5 fragment;
	
	AvatarUpdateHandler(Fragment5 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// The message contents are ignored, and the bitmap is read only when the message is
		// handled.
		Fragment5.avatarView.setBackgroundDrawable(new BitmapDrawable(ImageUtils.circleCrop(fragment.avatarBitmap)));
	}
}
