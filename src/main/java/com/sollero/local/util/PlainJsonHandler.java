/*
 * Passes a successful JSON response on to the base handler's default onSuccess, adding nothing.
 */
package com.sollero.local.util;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class PlainJsonHandler extends JsonHttpResponseHandler {
		@Override
		public void onSuccess(JSONObject json) {
			super.onSuccess(json);
		}
	}
