package com.dranero.escore.scorewall;

import android.view.View;
import android.widget.TextView;

class TitleLongClickListener implements android.view.View.OnLongClickListener {
	final ScoreWallActivity adapter;
	private final TextView titleView;

	TitleLongClickListener(ScoreWallActivity adapter, TextView view) {
		this.adapter = adapter;

		titleView = view;
	}

	public boolean onLongClick(View view) {
		titleView.setSelected(true);
		return true;
	}
}
