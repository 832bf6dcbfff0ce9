package com.sollero.local.adapter;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.fragment.Fragment5;
import com.sollero.local.util.AppState;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the new like count from the server and, once a day, grants a 5-point reward for users of
 * type 4.
 */
class PinglunLikeResponseHandler extends JsonHttpResponseHandler{

    final PinglunLikeClickListener parent;
    private final int position;

    PinglunLikeResponseHandler(PinglunLikeClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        super.onSuccess(obj);
        Log.i("-----pinglun-----", obj.toString() + "--");
        try {
            // If "zan" is missing, getInt throws and the JSONException below skips everything that
            // follows, including the reward.
            parent.adapter.items
                    .get(position).setZan(
                            obj.getInt("zan"));

            // stime, the like count label, is a single field on the adapter, so it holds the view
            // last bound rather than the row at position.
            parent.adapter.stime.setText(parent.adapter.items
                    .get(position).getZan()
                    + "赞");
            parent.adapter.notifyDataSetChanged();
            parent.adapter.db.insert("zan",
                    parent.adapter.items.get(position));
            // The daily flag is set before the getDailyTask reply arrives, so a failed request
            // does not retry the reward.
            if (!PrefUtils.isTaskDone(parent.adapter.context) && AppState.selectedIndex == 4) {
                AppState.retryCount += 5;
                PrefUtils.saveScore(parent.adapter.context, AppState.retryCount);
                PrefUtils.setTaskDone(parent.adapter.context, true);
                // These static views are used directly and fail with a NullPointerException if
                // their screens are not created.
                Fragment5.jifenText.setText(String.valueOf(AppState.retryCount));
                MainActivity.jifenText.setText(String.valueOf(AppState.retryCount));
                ApiClient.getDailyTask(AppState.selectedIndex, new TaskCompleteResponseHandler(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
