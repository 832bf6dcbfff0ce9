/*
 * Compares the server's time string with the stored one. When they differ, it sends message 1 to
 * the activity's mainHandler, stores the new time and clears the checked-in flag.
 */
package com.sollero.local.wxapi;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DailyTimeHandler extends JsonHttpResponseHandler {
    final MainActivity activity;

    DailyTimeHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // Equal values leave everything untouched, so repeated replies within the same period
            // do nothing. A missing time key ends in the catch.
            if (!response.getString("time").equals(PrefUtils.getTime(activity))) {
                activity.mainHandler.sendEmptyMessage(1);
                PrefUtils.saveTime(activity, response.getString("time"));
                PrefUtils.setCheckedIn(activity, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
