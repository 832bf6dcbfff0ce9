/*
 * Builds a centered horizontal row of a small spinner and a loading text, padded 10dp on every
 * side.
 */
package com.sollero.local.myview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sollero.local.util.DensityUtil;

/**
 * Last row of a paging list, shown while the next page loads.
 */
public class FooterView extends LinearLayout {
	public FooterView(Context context) {
		super(context);
		setGravity(Gravity.CENTER);
		// The padding is converted from dp once and reused for the row and the text.
		int padding = DensityUtil.dpToPx(context, 10);
		setPadding(padding, padding, padding, padding);
		ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		addView(progress);
		TextView text = new TextView(context);
		text.setText("正在加载...");
		// Left padding only, which keeps a 10dp gap between spinner and text.
		text.setPadding(padding, 0, 0, 0);
		addView(text);
	}
}
