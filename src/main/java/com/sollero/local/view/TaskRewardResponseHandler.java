/*
 * Handles the server's reply to a sent comment. On code 1 it confirms, refreshes the comment list
 * and may grant the daily task reward.
 */
package com.sollero.local.view;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.R;
import com.sollero.local.fragment.Fragment5;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.ListViewUtil;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;

import org.json.JSONObject;

class TaskRewardResponseHandler extends JsonHttpResponseHandler {

	final SendClickListener parent;
	TaskRewardResponseHandler(SendClickListener s) {
		parent = s;
	}
	@Override
	public void onFailure(Throwable throwable) {

	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		// A reply without an integer code makes getInt throw, and the catch below ends handling
		// without any message.
		try {
			if (jsonObject.getInt("code") == 1) {
				if (jsonObject.getInt("code") == 1) {

					Toast.makeText(parent.activity, parent.activity.getString(R.string.share_success),
							Toast.LENGTH_SHORT).show();
					parent.activity.commentAdapter.notifyDataSetChanged();
					// After the adapter is notified, the list's height is fitted to its content so
					// that the new row is included.
					ListViewUtil.fitHeightToContent(
							parent.activity.commentList);

					// The reward applies only when the task is not yet marked done and
					// AppState.selectedIndex is 3. In that case 5 points are added, saved and
					// shown, the task is marked done, and the daily task is reported.
					if (!PrefUtils.isTaskDone(parent.activity)) {
						if (AppState.selectedIndex == 3) {
							AppState.retryCount += 5;
							PrefUtils.saveScore(parent.activity,
									AppState.retryCount);
							Fragment5.jifenText
									.setText(String
											.valueOf(AppState.retryCount));
							MainActivity.jifenText
									.setText(String
											.valueOf(AppState.retryCount));
							PrefUtils.setTaskDone(parent.activity, true);
							ApiClient.getDailyTask(
									AppState.selectedIndex,
									new TaskCompleteResponseHandler(this));
						}
					}
				}

			}
		} catch (Exception e) {
		}
	}

}
