/*
 * Handles a successful daily-task report. It shows a toast and updates MainActivity's static task
 * text, badge and reward icon, reaching the context through the like-handler chain.
 */
package com.sollero.local.adapter;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.R;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;

import org.json.JSONObject;

class TaskCompleteResponseHandler extends JsonHttpResponseHandler {

    final PinglunLikeResponseHandler parent;

    TaskCompleteResponseHandler(PinglunLikeResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        Toast.makeText(parent.parent.adapter.context, "任务完成", Toast.LENGTH_SHORT).show();
        MainActivity.taskStatusText.setText("亲，今天的任务完成了，明天再来吧");
        MainActivity.taskBadge.setVisibility(View.GONE);
        MainActivity.rewardIcon.setBackgroundResource(R.drawable.rw1);
        // The status icon is hidden only when the stored flags show both that the task is done and
        // that the check-in is done.
        if (PrefUtils.isTaskDone(parent.parent.adapter.context) && PrefUtils.isCheckedIn(parent.parent.adapter.context)) {
            MainActivity.statusIcon.setVisibility(View.GONE);
        }
    }
}
