/*
 * On a successful response, shows the task-done toast and updates MainActivity's static task
 * views: the status text, the checked reward icon and the hidden badge. These static fields must
 * already be set.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.R;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;

import org.json.JSONObject;

class LikeCallback extends JsonHttpResponseHandler {
    final XiufangyanActivity activity;

    LikeCallback(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(JSONObject paramJSONObject) {
        Toast.makeText(this.activity, "任务完成", Toast.LENGTH_SHORT).show();
        MainActivity.taskStatusText.setText("亲，今天的任务完成了，明天再来吧");
        MainActivity.rewardIcon.setBackgroundResource(R.drawable.reward_icon_check);
        MainActivity.taskBadge.setVisibility(View.GONE);
        // The status icon is hidden only when PrefUtils reports both the task done and the
        // check-in.
        if ((PrefUtils.isTaskDone(this.activity)) && (PrefUtils.isCheckedIn(this.activity)))
            MainActivity.statusIcon.setVisibility(View.GONE);
    }
}
