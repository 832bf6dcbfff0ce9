/*
 * Click listener that closes the search screen by finishing its activity.
 */
package com.sollero.local.view;

import android.view.View;

/**
 * 
 * @describe 用户点击关闭按钮退出当前搜索窗口
 */
class SecrchCloseListener implements android.view.View.OnClickListener {
	final SecrchActivity	activity;

	SecrchCloseListener(SecrchActivity secrchActivity) {
		this.activity = secrchActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
