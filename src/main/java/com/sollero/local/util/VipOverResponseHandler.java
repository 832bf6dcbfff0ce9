/*
 * Handles a string response by deferring to the base handler's default onSuccess.
 */
package com.sollero.local.util;

import com.loopj.android.http.AsyncHttpResponseHandler;

class VipOverResponseHandler extends AsyncHttpResponseHandler {
		@Override
		public void onSuccess(String response) {
			super.onSuccess(response);
		}
	}
