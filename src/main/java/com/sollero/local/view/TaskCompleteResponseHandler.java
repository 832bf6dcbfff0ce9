/*
 * Handles a successful daily task report started by TaskRewardResponseHandler. It shows a toast,
 * updates MainActivity's task text, hides the task badge and swaps the reward icon.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.R;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;

import org.json.JSONObject;

class TaskCompleteResponseHandler extends JsonHttpResponseHandler {

	final TaskRewardResponseHandler parent;

	TaskCompleteResponseHandler(TaskRewardResponseHandler t) {
		parent = t;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		Toast.makeText(parent.parent.activity, "任务完成",
				Toast.LENGTH_SHORT).show();
		MainActivity.taskStatusText
				.setText("亲，今天的任务完成了，明天再来吧");
		MainActivity.taskBadge.setVisibility(View.GONE);
		MainActivity.rewardIcon
				.setBackgroundResource(R.drawable.icon_task);
		// The status icon is hidden only when both the task and the check-in are marked done. A
		// pending check-in keeps it visible.
		if (PrefUtils.isTaskDone(parent.parent.activity)
				&& PrefUtils.isCheckedIn(parent.parent.activity)) {
			MainActivity.statusIcon.setVisibility(View.GONE);
		}
	}
}
