/*
 * Updates the daily task area of the main screen from the server reply. When code is 1, the renwu
 * value is stored and picks one of four states. State 1 shows a claim button that opens a dialog
 * for the first task. States 2 to 4 hide the button and show their label. Any other code shows the
 * all-done message, hides the badge and button, and swaps the task icon.
 */
package com.sollero.local.wxapi;

import android.view.View;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.R;
import com.sollero.local.util.AppState;
import com.sollero.local.util.FeedItem;
import com.sollero.local.util.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TaskResponseHandler extends JsonHttpResponseHandler {
    final MainActivity activity;

    TaskResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            if (response.getInt("code") == 1) {
                FeedItem taskInfo;
                // State n shows taskLabels[n - 1]; for example, 3 shows taskLabels[2]. A value
                // outside 1 to 4 only updates the stored index and the done flag.
                AppState.selectedIndex = response.getInt("renwu");
                PrefUtils.setTaskDone(activity, false);
                switch (response.getInt("renwu")) {
                case 1:
                    MainActivity.taskButton.setVisibility(View.VISIBLE);
                    MainActivity.taskButton.setText("领取任务");
                    // The first task sits under key "0" of the result object, and 1 is passed to
                    // FeedItem as given.
                    taskInfo = new FeedItem(response.getJSONObject("result")
                            .getJSONObject("0"), 1);
                    if (null != taskInfo) {
                        // The listener keeps this handler so it can reach the activity when the
                        // dialog is built.
                        MainActivity.taskButton.setOnClickListener(new TaskDialogClickListener(this, taskInfo));
                    }
                    MainActivity.taskStatusText.setText(activity.taskLabels[0]);
                    break;

                case 2:
                    MainActivity.taskButton.setVisibility(View.GONE);
                    MainActivity.taskStatusText.setText(activity.taskLabels[1]);
                    break;

                case 3:
                    MainActivity.taskButton.setVisibility(View.GONE);
                    MainActivity.taskStatusText.setText(activity.taskLabels[2]);
                    break;

                case 4:
                    MainActivity.taskButton.setVisibility(View.GONE);
                    MainActivity.taskStatusText.setText(activity.taskLabels[3]);
                    break;
                }
            } else {
                PrefUtils.setTaskDone(activity, false);
                MainActivity.taskBadge.setVisibility(View.GONE);
                MainActivity.taskStatusText.setText("亲，今天的任务完成了，明天再来吧");
                // Index 2 of vipBadges gets the no-task drawable here, while VipLevelHandler
                // writes index 0.
                activity.vipBadges[2].setBackgroundResource(R.drawable.notask_icon);
                MainActivity.taskButton.setVisibility(View.GONE);
                // The status icon is hidden only when the check-in is also done. Otherwise its
                // visibility is left as it was.
                if (PrefUtils.isCheckedIn(activity)) {
                    MainActivity.statusIcon.setVisibility(View.GONE);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
