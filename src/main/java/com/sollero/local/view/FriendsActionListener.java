/*
 * Receives friend-list pages from ShareSDK for Sina or Tencent. It records the paging state on the
 * activity and passes the users array to parseFriendsJson with platform index 0 or 1, together
 * with the views and appendMode given at construction. It then marks the platform as bound and
 * dismisses the dialog. Cancel and error only close the dialog if it is showing.
 */
package com.sollero.local.view;

import android.util.Log;
import android.view.View;
import android.widget.ListView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sollero.local.util.JsonConverter;
import com.sollero.local.util.PrefUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendsActionListener implements PlatformActionListener {

	final MyFriendsActivity activity;
	private final View loadingView;
	private final View emptyView;
	private final ListView listView;
	private final boolean appendMode;

	FriendsActionListener(
		MyFriendsActivity activity, 
		View loadingView, View emptyView, ListView listView,
		boolean appendMode) {
		this.activity = activity;
		this.loadingView = loadingView;
		this.emptyView = emptyView;
		this.listView = listView;
		this.appendMode = appendMode;
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		if (activity.dialog != null) {
			if (activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
		}
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap arg2) {
		Log.i("-----------", arg2.toString());
		// isNewCreat is set before parsing, even if parsing later throws.
		activity.isNewCreat = true;
		try {
			// The two platforms put their users under different keys: Sina uses "users" and
			// Tencent uses "info".
			if (arg0.getName().equals("SinaWeibo")) {
				if (arg2.get("total_number") != null) {
					// total_number must arrive as an Integer, because the cast does not convert
					// other numeric types.
					activity.numberid = (Integer) arg2.get("total_number");
					// Sina pages hold 30 users. With a total of 65, (65 - 1) / 30 = 2, so cursors
					// 0 to 2 give readindex 0 and cursor 3 gives 1.
					if ((activity.numberid - 1) / 30 >= activity.indexes[0]) {
						activity.readindex = 0;
					} else {
						activity.readindex = 1;
					}
				}
				JSONObject json = JsonConverter.toJsonObject(arg2);
				JSONArray array = json.getJSONArray("users");
				activity.parseFriendsJson(
					array, 
					0, 
					loadingView, emptyView, listView, 
					appendMode
				);
				// A Sina result moves the binding id from 0 to 1, or from 2 to 3. An id that is
				// already 1, 3 or 4 stays as it is.
				if (PrefUtils.getBindingId(activity) == 0) {
					PrefUtils.saveBindId(activity, 1);
				} else if (PrefUtils.getBindingId(activity) == 2) {
					PrefUtils.saveBindId(activity, 3);
				}
			} else if (arg0.getName().equals("TencentWeibo")) {
				if (arg2.get("hasnext") != null) {
					// Tencent's hasnext value is stored in writeindex as it arrives.
					activity.writeindex = (Integer) arg2.get("hasnext");
				}
				JSONObject json = JsonConverter.toJsonObject(arg2);
				JSONArray array = json.getJSONArray("info");
				activity.parseFriendsJson(
					array, 
					1, 
					loadingView, 
					emptyView, 
					listView, 
					appendMode
				);
				// A Tencent result moves the binding id from 0 to 2, or from 1 to 4.
				if (PrefUtils.getBindingId(activity) == 0) {
					PrefUtils.saveBindId(activity, 2);
				} else if (PrefUtils.getBindingId(activity) == 1) {
					PrefUtils.saveBindId(activity, 4);
				}
			}
			// The dialog is dismissed only when parsing succeeds. A JSONException jumps past this
			// line, so the dialog stays open.
			activity.dialog.dismiss();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		if (activity.dialog != null) {
			if (activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
		}
	}
}
