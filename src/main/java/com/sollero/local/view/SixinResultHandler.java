/*
 * Response handler that logs the reply, then sends one sendChatMessage call of type 3 with empty
 * text for every entry of the result array, passing that entry's sbh and a new SixinItemHandler.
 */
package com.sollero.local.view;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

 class SixinResultHandler  extends JsonHttpResponseHandler{

    final SixinActivity activity;

    SixinResultHandler(SixinActivity sixinActivity)
    {
        super();
        activity = sixinActivity;
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
    {
        super.onSuccess(jsonobject);
        Log.i("----------", (new StringBuilder(String.valueOf(jsonobject.toString()))).append("---").toString());
        try
        {
            JSONArray jsonarray = jsonobject.getJSONArray("result");
            for (int i = 0; i < jsonarray.length(); i++)
            {
                ApiClient.sendChatMessage("", 3, jsonarray.getJSONObject(i).getString("sbh"), new SixinItemHandler(this));
            }
        }
        catch (JSONException e)
        {
            // A missing result array or sbh key stops the loop here; requests already sent stay in
            // flight.
            e.printStackTrace();
        }
    }
}
