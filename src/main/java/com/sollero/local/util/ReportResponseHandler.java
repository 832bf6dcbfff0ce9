/*
 * Handles a successful complaint reply: it logs the reply, shows a toast, records the dialog's
 * item in the "jibao" table so later taps are refused, and dismisses the dialog. Failure callbacks
 * keep the library defaults, so on failure nothing is stored and the dialog stays open.
 */
package com.sollero.local.util;

import android.util.Log;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class ReportResponseHandler extends JsonHttpResponseHandler{
	
	final ReportItemClickListener listener;
	
	ReportResponseHandler(ReportItemClickListener listener){
		this.listener = listener;
	}
	
	@Override
	public void onSuccess(JSONObject responce){
		super.onSuccess(responce);
		Log.i("------------","-----------"); 
		Log.i("------------",responce.toString()); 
		Toast.makeText(listener.dialog.context, "举报成功", Toast.LENGTH_SHORT).show();
		listener.dialog.dbHelper.insert("jibao", listener.dialog.feedItem);
		listener.dialog.dismiss();
	}
}
