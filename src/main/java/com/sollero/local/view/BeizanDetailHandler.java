/*
 * Handles the reply to a single-message request started by BeizanItemClickListener. On code 1 it
 * builds a FeedItem from result.message and starts the Intent that the listener left on
 * BeizanActivity.
 */
package com.sollero.local.view;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.FeedItem;

import org.json.JSONException;
import org.json.JSONObject;

class BeizanDetailHandler extends JsonHttpResponseHandler {
	final BeizanItemClickListener parent;
	
	BeizanDetailHandler(BeizanItemClickListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSuccess(JSONObject response) {
		Log.i("------------", response.toString());
		try {
			
			// Any other code leaves the screen as it is, and a JSONException is only printed.
			if(response.getInt("code")==1){
				JSONObject json = response.getJSONObject("result").getJSONObject("message");
				FeedItem detail = new FeedItem(json);
				parent.activity.intent.putExtra("LocalismMessage", detail);
				parent.activity.startActivity(parent.activity.intent);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
	}

}
