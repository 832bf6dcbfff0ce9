/*
 * Applies a successful card exchange. It adds the bought cards to the shared card count and takes
 * 50 points per card from the score. It then saves the new score and writes both totals to the
 * exchange, profile and main screens.
 */
package com.sollero.local.view;

import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.fragment.Fragment5;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;

import org.json.JSONObject;

class ExchangeResponseHandler extends JsonHttpResponseHandler {

	final PointsExchangeListener parent;
	private final int points;
	ExchangeResponseHandler(PointsExchangeListener pointsExchangeListener, int points) {
		this.parent = pointsExchangeListener;
		this.points = points;
	}

	@Override
	public void onSuccess(JSONObject arg0) {
		super.onSuccess(arg0);
		// Example: buying 3 cards with 200 points adds 3 to pinCardCount and leaves retryCount at
		// 200 - 3 * 50 = 50.
		AppState.pinCardCount += points;
		parent.activity.chance_count.setText(String.valueOf(AppState.pinCardCount));
		AppState.retryCount -= points * 50;
		PrefUtils.saveScore(parent.activity, AppState.retryCount);
		Fragment5.jifenText.setText(String.valueOf(AppState.retryCount));
		MainActivity.jifenText.setText(String.valueOf(AppState.retryCount));
		parent.activity.Jifen.setText(String.valueOf(AppState.retryCount));
		// The counts change only here, once the server reports success, and the input is cleared
		// only then.
		parent.activity.input_code.setText("");
		Toast.makeText(parent.activity, "兑换成功", Toast.LENGTH_SHORT).show();
	}
	
}
