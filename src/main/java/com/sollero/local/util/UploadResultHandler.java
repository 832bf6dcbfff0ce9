/*
 * Only a reply with code 1 has an effect. Other codes, network failures and any exception while
 * building the message are dropped without notice, so the tap produces nothing. The message is
 * built as in SendResultHandler except that its type is 1 and it is neither stored nor broadcast.
 * The view passed on to onClick is the one from the original tap.
 */
package com.sollero.local.util;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

/**
 * Response handler for an upload started from a SendClickListener. On success it builds the voice
 * message from the recorder state and hands it to a WechatClickListener.
 */
class UploadResultHandler extends JsonHttpResponseHandler {
	final SendClickListener holder;
	private final View clickView;

	UploadResultHandler(SendClickListener param, View paramView) {
		super();
		this.holder = param;
		this.clickView = paramView;
	}

	@Override
	public void onFailure(Throwable paramThrowable) {

	}


	@Override
	public void onSuccess(JSONObject response) {
		try {
			if (response.getInt("code") == 1) {
				if (response.getInt("code") == 1) {
					JSONObject localJSONObject = response.getJSONObject("result");
					String filename = localJSONObject.getString("sound");
					// The weibo name index is 1 for an odd binding id and 2 for an even one.
					// Duration is whole seconds plus one, e.g. 4,999 ms gives 4 + 1 = 5.
					holder.recorder.voiceMessage = new FeedItem(holder.recorder.playStartTime, PrefUtils.getRegionId(holder.recorder.context),
							filename, holder.recorder.inputText.getText().toString(), 1,
							(int) holder.recorder.recordFile.length(), AppState.mediaPlayer.getDuration() / 1000 + 1, 0,
							PrefUtils.getWeiboName(holder.recorder.context, (PrefUtils.getBindingId(holder.recorder.context) + 1) % 2 + 1), 0,
							holder.recorder.userPic, String.valueOf(AppState.telephonyManager.getDeviceId()), 0);
					holder.recorder.voiceMessage.setLocalPath(holder.recorder.filePath);
					ItemActionTask localItemActionTask = new ItemActionTask(holder.recorder.context, holder.recorder.voiceMessage, false);
					new WechatClickListener(localItemActionTask).onClick(this.clickView);
				}
			}
		} catch (Exception e) {
		}
	}
}
