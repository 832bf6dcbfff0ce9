/*
 * Posts a comment from XiufangyanActivity. It checks login and network, builds a FeedItem for a
 * voice or text comment, and inserts it at the top of the local list. It then sends it and resets
 * the input state.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.Toast;

import com.sollero.local.R;
import com.sollero.local.util.AppState;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.PrefUtils;

import java.util.ArrayList;

class SendClickListener implements View.OnClickListener {

	final XiufangyanActivity activity;

	SendClickListener(XiufangyanActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// The text is trimmed and passed through replacePlaceholders, and that result is what gets
		// checked and sent.
		String comment = activity.replacePlaceholders(activity.commentEdit
				.getText().toString().trim());
		// A binding id above 0 counts as logged in; otherwise a login toast is shown.
		if (PrefUtils.getBindingId(activity) > 0) {
			if (AppState.isNetworkAvailable(activity)) {
				// Sending needs a recorded voice or non-empty text.
				if (!activity.hasVoice&&"".equals(comment)) {
					Toast.makeText(
							activity, "内容不能为空，请输入语音或文字",
							Toast.LENGTH_LONG).show();
					return;
				}

				String smallPic;
				// The parity of the binding id picks the stored avatar: 2 for an even id and 1 for
				// an odd id. The name argument, (id + 1) % 2 + 1, follows the same rule, so id 4
				// gives 2 and id 3 gives 1.
				if (PrefUtils.getBindingId(activity) % 2 == 0) {
					smallPic = PrefUtils.getWeiboPic(activity, 2);
				} else {
					smallPic = PrefUtils.getWeiboPic(activity, 1);
				}

				if(activity.hasVoice){
					// Voice comments carry soundSize, the file length, and the player duration in
					// whole seconds plus one, so 4500 ms gives 5.
					activity.tempMessage = new FeedItem(activity.soundSize, PrefUtils.getRegionId(activity), "", comment,
							1, (int) activity.soundFile.length(), AppState.mediaPlayer.getDuration() / 1000 + 1, 0,PrefUtils.getWeiboName(activity, (PrefUtils.getBindingId(activity) + 1) % 2 + 1), 0, smallPic, String.valueOf(AppState.telephonyManager
									.getDeviceId()), 0);
					activity.tempMessage.setLocalPath(activity.soundPath);

				}else{
					// Text-only comments use zero sizes and durations, with "/.mp3" as both the
					// path and the local path.
					activity.tempMessage = new FeedItem(0L, PrefUtils.getRegionId(activity), "/.mp3", comment,
							1, 0, 0, 0,PrefUtils.getWeiboName(activity, (PrefUtils.getBindingId(activity) + 1) % 2 + 1), 0, smallPic, String.valueOf(AppState.telephonyManager
									.getDeviceId()), 0);
					activity.tempMessage.setLocalPath("/.mp3");

				}
				// The new item is placed at position 0 before sendComment is called with 0.
				activity.commentItems.add(0, activity.tempMessage);

				activity.sendComment(0, new TaskRewardResponseHandler(this));
				activity.commentEdit.setText("");
				// After sending, the text, placeholder values and voice flag are reset, so the
				// next comment starts empty.
				activity.placeholderValues = new ArrayList<String>();
				activity.hasVoice = false;
				activity.emojiPopup.dismiss();
				activity.uploadHandler.sendEmptyMessage(0);
			} else {
				Toast.makeText(activity,
						activity.getString(R.string.network_unavailable),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity, "请先登录", Toast.LENGTH_LONG)
					.show();
		}
	}
}
