/*
 * Click listener for the search button. It passes trimmed, non-empty input to saveSearch and then
 * clears the field. Input that is only spaces shows a toast instead.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.Toast;

/**
 * 
 * @describe 用户点击搜索按钮搜索语音事件
 */
class SearchSubmitClickListener implements android.view.View.OnClickListener {
	final SecrchActivity	activity;

	SearchSubmitClickListener(SecrchActivity secrchActivity) {
		this.activity = secrchActivity;
	}

	@Override
	public void onClick(View view) {
		// Trimming first means input such as "  " counts as empty.
		if (!"".equals(this.activity.editsearch.getText().toString().trim())) {
			this.activity.saveSearch(this.activity.editsearch.getText().toString().trim());
			this.activity.editsearch.setText("");
		} else {
			Toast.makeText(this.activity, "请不要搜索空的内容", Toast.LENGTH_SHORT)
					.show();
		}
	}
}
