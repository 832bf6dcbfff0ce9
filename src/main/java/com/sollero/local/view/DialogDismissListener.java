/*
 * Dialog button listener that closes the dialog whose button was pressed, whatever button index
 * arrives; the activity reference is only stored.
 */
package com.sollero.local.view;

import android.content.DialogInterface;

/**
 * 
 * @describe 用户点击确定关闭弹出窗口
 */
class DialogDismissListener implements
		android.content.DialogInterface.OnClickListener {
	final SetActivity	activity;

	DialogDismissListener(SetActivity setActivity) {
		this.activity = setActivity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
