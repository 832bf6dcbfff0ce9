/*
 * Shows a sent notice for any successful feedback reply; the JSON body, including any code it
 * carries, is never read.
 */
package com.sollero.local.view;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class YijianSendHandler extends JsonHttpResponseHandler {
	final FeedbackSubmitListener parent;
	
	YijianSendHandler(FeedbackSubmitListener parent) {
		this.parent = parent;
	} 
	
	@Override
	public void onSuccess(JSONObject response) {
		Toast.makeText(parent.activity, "发送成功", Toast.LENGTH_SHORT).show();			
	}
}
