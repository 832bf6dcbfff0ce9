/*
 * Click listener that closes the settings screen by finishing its activity.
 */
package com.sollero.local.view;

import android.view.View;

/**
 * 关闭当前窗口
 */
class SetCloseClickListener implements android.view.View.OnClickListener {
	final SetActivity	activity;

	SetCloseClickListener(SetActivity setActivity) {
		this.activity = setActivity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
