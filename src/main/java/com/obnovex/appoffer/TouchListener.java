package com.obnovex.appoffer;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the wall page focus on touch, so its input fields take the keyboard.
 */
class TouchListener implements View.OnTouchListener {
	final AppOfferActivity activity;

	TouchListener(AppOfferActivity activity) {
		this.activity = activity;
	}

	/**
	 * Returns false so the view still handles the touch itself. Focus is requested only when the
	 * view lacks it.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && !v.hasFocus())
			v.requestFocus();
		return false;
	}
}
