/*
 * Handles the follow toggle reply: it logs the JSON, shows a toast chosen by whether followAction
 * is 1, then reads status. A status of wrong brings a second toast; any other status stores flag
 * as relationState and calls updateFollowText.
 */
package com.sollero.local.view;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

 class ToggleFollowResponseHandler  extends JsonHttpResponseHandler{

    final ToggleFollowClickListener listener;

    ToggleFollowResponseHandler(ToggleFollowClickListener clickListener)
    {
        listener = clickListener;
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
    {
        Log.i("--------------", (new StringBuilder(String.valueOf(jsonobject.toString()))).append("-----").toString());
        // The first toast depends only on followAction and is shown before status is read, so it
        // appears for a wrong status too.
        if (listener.activity.followAction == 1)
        {
            Toast.makeText(listener.activity, "\u6DFB\u52A0\u6210\u529F", Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(listener.activity, "\u53D6\u6D88\u6210\u529F", Toast.LENGTH_SHORT).show();
        }
        try
        {
            if (jsonobject.getString("status").equals("wrong"))
            {
                Toast.makeText(listener.activity, "\u60A8\u5DF2\u7ECF\u6DFB\u52A0\u8FC7\u8BE5\u7528\u6237", Toast.LENGTH_SHORT).show();
            } else
            {
                listener.activity.relationState = jsonobject.getInt("flag");
                listener.activity.updateFollowText();
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
}
