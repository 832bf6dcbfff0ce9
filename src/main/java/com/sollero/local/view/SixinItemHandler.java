/*
 * Response handler for each per-user request that SixinResultHandler sends; its success callback
 * only logs the reply JSON followed by ---.
 */
package com.sollero.local.view;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

 class SixinItemHandler  extends JsonHttpResponseHandler{

    final SixinResultHandler parent;

    SixinItemHandler(SixinResultHandler resultHandler)
    {
        super();
        parent = resultHandler;
    }

    @Override
    public void onSuccess(JSONObject jsonobject)
    {
        super.onSuccess(jsonobject);
        Log.i("----------", (new StringBuilder(String.valueOf(jsonobject.toString()))).append("---").toString());
    }
}
