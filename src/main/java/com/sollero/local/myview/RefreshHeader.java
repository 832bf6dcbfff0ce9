package com.sollero.local.myview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Pull-to-refresh header of MyListView. Its height follows the pull, and its state is 0 while
 * pulling, 1 once a release would refresh and 2 while refreshing.
 */
public class RefreshHeader extends LinearLayout {
	/**
	 * state indexes this array, so setState only accepts 0, 1 or 2; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static final String[] stateTexts = { "下拉刷新", "松开刷新", "正在刷新..." };
	TextView stateText;
	byte state = 0;

	public RefreshHeader(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		stateText = new TextView(context);
		stateText.setText(stateTexts[0]);
		stateText.setGravity(Gravity.CENTER);
		// The text view starts at height 0, so the header stays hidden until setViewHeight grows
		// it.
		addView(stateText, new LayoutParams(LayoutParams.WRAP_CONTENT, 0));
	}

	public void setState(byte state) {
		this.state = state;
		stateText.setText(stateTexts[state]);
	}

	public byte getSTATE() {
		return state;
	}

	/**
	 * A negative height counts as 0, which hides the header.
	 */
	public void setViewHeight(int height) {
		LayoutParams params = (LayoutParams) stateText.getLayoutParams();
		params.height = Math.max(0, height);
		stateText.setLayoutParams(params);
	}

	public int getHeadHeight() {
		// Reads the text view's height, which setViewHeight never sets below 0.
		return stateText.getLayoutParams().height;
	}

	public void reset() {
		setState((byte) 0);
		setViewHeight(0);
	}
}
