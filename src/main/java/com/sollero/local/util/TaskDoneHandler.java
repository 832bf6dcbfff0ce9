/*
 * Updates the main screen after the server accepts the daily task report sent from
 * SendResultHandler. It sets the task status text, shows a toast, swaps the reward icon and hides
 * the task badge. The status icon is hidden only when both the task and the check-in are recorded
 * as done.
 */
package com.sollero.local.util;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.R;
import com.sollero.local.wxapi.MainActivity;

import org.json.JSONObject;

class TaskDoneHandler extends JsonHttpResponseHandler {
	final SendResultHandler resultHandler;

	TaskDoneHandler(SendResultHandler param) {
		super();
		this.resultHandler = param;
	}

	@Override
	public void onSuccess(JSONObject paramJSONObject) {
		MainActivity.taskStatusText.setText("亲，今天的任务完成了，明天再来吧");
		Toast.makeText(resultHandler.listener.panel.context, "任务完成", Toast.LENGTH_SHORT).show();
		MainActivity.rewardIcon.setBackgroundResource(R.drawable.no_reward);
		MainActivity.taskBadge.setVisibility(View.GONE);
		if (PrefUtils.isTaskDone(resultHandler.listener.panel.context) && PrefUtils.isCheckedIn(resultHandler.listener.panel.context)) {
			MainActivity.statusIcon.setVisibility(View.GONE);
		}
	}
}
