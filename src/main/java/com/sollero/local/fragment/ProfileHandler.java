/*
 * Applies the profile response to Fragment5. Score, likes and VIP level come from result.0 and go
 * into AppState, while the follow and fan counts come from the top-level Ishares and shareme
 * fields. All four counts are saved to preferences and shown on the page, and then the VIP badge
 * is redrawn.
 */
package com.sollero.local.fragment;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileHandler extends JsonHttpResponseHandler {
	final Fragment5 fragment;
	
	ProfileHandler(Fragment5 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject json) {
		super.onSuccess(json);
		Log.i("---------", json.toString());
		try {
			// A missing key throws JSONException here, and every later field, view and preference
			// update is skipped.
			AppState.retryCount = json.getJSONObject("result")
					.getJSONObject("0").getInt("jifen");
			AppState.likes = json.getJSONObject("result")
					.getJSONObject("0").getInt("zan");
			int guanzhu=json.getInt("Ishares");
			int fensi=json.getInt("shareme");
			AppState.sortMode = json.getJSONObject("result")
					.getJSONObject("0").getInt("vip");
			Log.i("------guanzhufensi--------", guanzhu+"-----"+fensi+"--");
			PrefUtils.saveGuanzhu(fragment.getActivity(), guanzhu);
			PrefUtils.saveFansCount(fragment.getActivity(), fensi);
			// These texts are read back from preferences right after saving, so they show what was
			// stored.
			fragment.followText.setText(String.valueOf(PrefUtils.getGuanzhu(fragment.getActivity())));
			fragment.fansText.setText(String.valueOf(PrefUtils.getFansCount(fragment.getActivity())));
			Fragment5.jifenText.setText(String.valueOf(AppState.retryCount));
			fragment.zanText.setText(String.valueOf(AppState.likes));
			PrefUtils.saveLikeCount(fragment.getActivity(), AppState.likes);
			PrefUtils.saveScore(fragment.getActivity(), AppState.retryCount);
			fragment.updateVipIcon();
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}

	}
}
