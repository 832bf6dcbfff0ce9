/*
 * Drops both success and failure JSON responses, so requests using it report nothing back.
 */
package com.sollero.local.util;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class SilentJsonHandler extends JsonHttpResponseHandler {
		@Override
		public void onSuccess(JSONObject response) {
		}

		@Override
		public void onFailure(Throwable e, JSONObject errorResponse) {

		}
	}
