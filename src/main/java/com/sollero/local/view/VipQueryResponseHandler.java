/*
 * Handles the VIP status query for code redemption. It stores the status code in selectedItem, and
 * for a non-VIP user it checks that the entered code has 8 characters before sending it.
 */
package com.sollero.local.view;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class VipQueryResponseHandler extends JsonHttpResponseHandler {

	final VipCodeClickListener parent;

	VipQueryResponseHandler(VipCodeClickListener v) {
		parent = v;
	}

	@Override
	public void onSuccess(JSONObject jsonObject) {
		super.onSuccess(jsonObject);
		try {
			// The raw status code is saved to activity.selectedItem before any branching.
			parent.activity.selectedItem = jsonObject.getInt("code");

			if (jsonObject.getInt("code") == 0) {
				// 是非VIP，可以输入vip券号
				String code = parent.activity.codeInput.getText().toString();
				// Only lengths 0 and 8 pass, measured before trimming. Length 0 asks for a code,
				// length 8 submits the code trimmed, and any other length, such as 7, gets a
				// wrong-length toast.
				if (code.length() == 0 || code.length() == 8) {
					if (code.length() == 0) {
						Toast.makeText(parent.activity, "请输入特权码", Toast.LENGTH_SHORT)
								.show();
					} else {
						if ((parent.activity.codeInput.getText().toString())
								.length() == 8) {
							ApiClient.checkVipCode(parent.activity, parent.activity.codeInput
									.getText().toString().trim(),
									new VipCodeResponseHandler(this));
						}
					}
				} else {
					// 位数不正确
					Toast.makeText(parent.activity, "VIP特权码位数不正确.", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				// 已经是VIP了
				Toast.makeText(parent.activity, "您已经是VIP", Toast.LENGTH_SHORT).show();
				// Any nonzero code counts as VIP, so the input is cleared.
				parent.activity.codeInput.setText("");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
