/*
 * Click listener for one history entry: the clicked view must be a TextView, and its text is
 * handed to saveSearch as the query.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.TextView;

/**
 * 
 * @describe 用户点击单个历史记录项搜索事件
 */

class SearchHistoryClickListener implements
		android.view.View.OnClickListener {
	final SecrchActivity	activity;

	SearchHistoryClickListener(SecrchActivity secrchActivity) {
		this.activity = secrchActivity;
	}

	@Override
	public void onClick(View view) {
		TextView textView = (TextView) view;
		this.activity.saveSearch(textView.getText().toString());
	}
}
