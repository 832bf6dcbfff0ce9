/*
 * Checks the card count typed on the points screen. If the score covers 50 points per card, it
 * asks the server for the exchange through ApiClient, and ExchangeResponseHandler applies the
 * result when it succeeds.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.Toast;

import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;

class PointsExchangeListener implements View.OnClickListener {

	final JifenActivity activity;

	PointsExchangeListener(JifenActivity jifenActivity) {
		this.activity = jifenActivity;
	}

	@Override
	public void onClick(View v) {
		if (!activity.input_code.getText().toString().trim().equals("")) {
			final int count;
			try {
				count = Integer.parseInt(activity.input_code.getText()
						.toString().trim());
			} catch (NumberFormatException e) {
				// Not a count that fits an int: the same prompt as a blank input.
				Toast.makeText(activity, "请填写兑换置顶卡的数量", Toast.LENGTH_SHORT).show();
				return;
			}
			// The cost is computed as a long, so a large count cannot overflow. Example: with 120
			// points and 3 cards, 120 < 150, and the toast offers 120 / 50 = 2 cards.
			if (AppState.retryCount < count * 50L) {
				Toast.makeText(activity,
						"积分不足，您只能购买" + AppState.retryCount / 50 + "张",
						Toast.LENGTH_SHORT).show();
			} else {
				ApiClient.setFixedCard(count, new ExchangeResponseHandler(this,
						count));
			}
		} else {
			Toast.makeText(activity, "请填写兑换置顶卡的数量", Toast.LENGTH_SHORT).show();
		}
	}
}
