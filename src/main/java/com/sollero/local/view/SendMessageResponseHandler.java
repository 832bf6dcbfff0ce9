/*
 * Response handler for a sent chat message whose success callback only logs the reply JSON
 * followed by ---, leaving the screen as it is.
 */
package com.sollero.local.view;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

 class SendMessageResponseHandler  extends JsonHttpResponseHandler{

    final SendMessageClickListener listener;

    SendMessageResponseHandler(SendMessageClickListener clickListener)
    {
        super();
        listener = clickListener;
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
    {
        super.onSuccess(jsonobject);
        Log.i("----------", (new StringBuilder(String.valueOf(jsonobject.toString()))).append("---").toString());
    }
}
