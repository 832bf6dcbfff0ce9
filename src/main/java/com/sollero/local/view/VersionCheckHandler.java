/*
 * Response handler for the version check. It reads the remote version code, version name and
 * download URL from the nested "jsonObj" object into the settings activity, then asks the activity
 * to show its update dialog.
 */
package com.sollero.local.view;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端程序版本更新监听
 */
class VersionCheckHandler extends JsonHttpResponseHandler {
	final SetActivity	activity;

	VersionCheckHandler(SetActivity setActivity) {
		this.activity = setActivity;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		try {
			// The values sit under "jsonObj"; if that object or any key is missing, the exception
			// is printed and no dialog appears.
			JSONObject jsonObject1 = jsonObject.getJSONObject("jsonObj");
			this.activity.remotecode = jsonObject1.getInt("Mide");
			this.activity.newversionname = jsonObject1.getString("banben");
			this.activity.url = jsonObject1.getString("url");
			// Runs only after all three fields are set, so the dialog and DownloadConfirmListener
			// read the values from this reply.
			this.activity.showdialog();
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		}
	}
}
