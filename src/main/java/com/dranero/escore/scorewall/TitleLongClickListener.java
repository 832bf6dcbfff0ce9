/*
 * On a long press, marks the given text view selected, which starts a marquee-ellipsized title
 * scrolling. Returning true consumes the press, so no click follows.
 */
package com.dranero.escore.scorewall;

import android.view.View;
import android.widget.TextView;

class TitleLongClickListener implements android.view.View.OnLongClickListener {
	final ScoreWallActivity wall;
	private final TextView titleView;

	TitleLongClickListener(ScoreWallActivity wall, TextView view) {
		this.wall = wall;

		titleView = view;
	}

	public boolean onLongClick(View view) {
		titleView.setSelected(true);
		return true;
	}
}
