/*
 * On a JSON success for a Myitem task request, shows a toast and moves MainActivity's static task
 * views to the finished state. The status icon is hidden only when PrefUtils reports both the task
 * done and the check-in done. Those static views must already exist when the response arrives.
 */
package com.sollero.local.adapter;

import android.view.View;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.R;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;

import org.json.JSONObject;

class ZanCallback extends JsonHttpResponseHandler {
    final Myitem adapter;

    ZanCallback(Myitem myitem) {
        super();
        adapter = myitem;
    }

    // 成功获取JSON数据
    public void onSuccess(JSONObject json) {
        Toast.makeText(adapter.context, "任务完成", Toast.LENGTH_SHORT).show();
        
        MainActivity.taskStatusText.setText("亲，今天的任务完成了，明天再来吧");
        MainActivity.taskBadge.setVisibility(View.GONE);
        MainActivity.rewardIcon.setBackgroundResource(R.drawable.jinriquesign);
        if (PrefUtils.isTaskDone(adapter.context) && PrefUtils.isCheckedIn(adapter.context))
        	MainActivity.statusIcon.setVisibility(View.GONE);
    }
}
