/*
 * Response handler for the share reward. A successful JSON reply sets the first-share flag, which
 * stops ShareLoginListener from requesting the reward again.
 */
package com.sollero.local.util;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONObject;

class ShareRewardHandler extends JsonHttpResponseHandler {
	
	final ShareLoginListener listener;
	
	ShareRewardHandler(ShareLoginListener theListener) {
		super();
		listener = theListener;
	}
	@Override
	public void onSuccess(JSONObject response) {
		super.onSuccess(response);
		PrefUtils.setFirstShare(listener.host.context, true);
	}
}
