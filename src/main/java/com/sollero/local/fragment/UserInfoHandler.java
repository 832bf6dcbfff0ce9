/*
 * Parses the same profile response as ProfileHandler, but for Fragment4. Score, likes and VIP
 * level from result.0 go into AppState. The follow and fan counts go into preferences and the
 * static header's count texts, and then updateVipLevel redraws the VIP display.
 */
package com.sollero.local.fragment;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoHandler extends JsonHttpResponseHandler {

	final Fragment4 fragment;
	
	UserInfoHandler(Fragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(JSONObject json) {
		super.onSuccess(json);
		Log.i("---------", json.toString());
		try {
			// A missing key throws here and skips every later step, leaving AppState partly
			// updated if earlier fields were read.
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
			Fragment4.headerView.guanzhuCountText.setText(String.valueOf(PrefUtils.getGuanzhu(fragment.context)));
			Fragment4.headerView.followersCountText.setText(String.valueOf(PrefUtils.getFansCount(fragment.context)));
			// Likes and score are saved but not shown here; the header shows only the follow and
			// fan counts.
			PrefUtils.saveLikeCount(fragment.getActivity(), AppState.likes);
			PrefUtils.saveScore(fragment.getActivity(), AppState.retryCount);
			fragment.updateVipLevel();
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
		}

	}
}
