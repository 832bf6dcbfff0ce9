/*
 * Handles the server reply to a voice upload started by CheckedSendClickListener. Code 1 builds a
 * FeedItem for the new message, stores it in myTable, may award the daily task, clears the input,
 * updates the pin card count and broadcasts the message. Any other code, or an exception while
 * handling the reply, clears pendingSend so the user can send again.
 */
package com.sollero.local.util;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.R;
import com.sollero.local.fragment.Fragment5;
import com.sollero.local.wxapi.MainActivity;

import org.json.JSONObject;

class SendResultHandler extends JsonHttpResponseHandler {
	final CheckedSendClickListener listener;

	SendResultHandler(CheckedSendClickListener param) {
		super();
		this.listener = param;
	}

	public void onFailure(Throwable paramThrowable) {
	}

	public void onSuccess(JSONObject paramJSONObject) {
		try {
			if (paramJSONObject.getInt("code") != 1) {
				listener.panel.pendingSend = false;
				Log.i("----------", "cuowu");
			} else if (paramJSONObject.getInt("code") == 1) {
				Toast.makeText(listener.panel.context, listener.panel.context.getString(R.string.sendsuccess), Toast.LENGTH_SHORT).show();
				// Stays true after success, so CheckedSendClickListener refuses to resend this
				// recording.
				listener.panel.pendingSend = true;
				JSONObject result = paramJSONObject.getJSONObject("result");
				String filename = result.getString("sound");
				// The FeedItem takes the sound name from the result, the typed text, type 4 and
				// the recording size in bytes. The weibo name index is 1 for an odd binding id and
				// 2 for an even one. Duration is whole seconds plus one, e.g. 12,300 ms gives 12 +
				// 1 = 13.
				listener.panel.voiceMessage = new FeedItem(listener.panel.playStartTime, PrefUtils.getRegionId(listener.panel.context), filename,
						listener.panel.inputText.getText().toString(), 4, (int) listener.panel.recordFile.length(), AppState.mediaPlayer.getDuration() / 1000 + 1, 0,
						PrefUtils.getWeiboName(listener.panel.context, (PrefUtils.getBindingId(listener.panel.context) + 1) % 2 + 1), 0, listener.panel.userPic, String.valueOf(AppState.telephonyManager.getDeviceId()),
						0);
				listener.panel.voiceMessage.setLocalPath(listener.panel.filePath);
				listener.panel.dbHelper.insert("myTable", listener.panel.voiceMessage);
				// The daily task is rewarded only when it is not yet done and selectedIndex is 2.
				// This adds 5 to retryCount, updates both counters and marks the task done before
				// reporting to the server, whose reply goes to TaskDoneHandler.
				if (!PrefUtils.isTaskDone(listener.panel.context) && AppState.selectedIndex == 2) {
					AppState.retryCount += 5;
					Fragment5.jifenText.setText(String.valueOf(AppState.retryCount));
					MainActivity.jifenText.setText(String.valueOf(AppState.retryCount));
					PrefUtils.setTaskDone(listener.panel.context, true);
					ApiClient.getDailyTask(AppState.selectedIndex, new TaskDoneHandler(this));
				}
				listener.panel.inputText.setText("");
				listener.panel.resultLayout.setVisibility(View.GONE);
				// Subtracts pinCardsUsed from pinCardCount and then clears it, e.g. 10 and 3 leave 7 and
				// 0.
				AppState.pinCardCount = (AppState.pinCardCount + (-VoiceRecorder.pinCardsUsed));
				VoiceRecorder.pinCardsUsed = 0;
				Intent localIntent = new Intent();
				localIntent.setAction("com.sollero.local.fragment.Fragment4receiver");
				// The receiver gets the FeedItem under the extra LocalismMessage, so FeedItem must
				// be Parcelable or Serializable for this call to compile.
				localIntent.putExtra("LocalismMessage", listener.panel.voiceMessage);
				listener.panel.context.sendBroadcast(localIntent);
			}
		} catch (Exception e) {
			// Any exception, such as a missing code or result field, clears pendingSend just as a
			// non-1 code does.
			listener.panel.pendingSend = false;
		}
	}
}
