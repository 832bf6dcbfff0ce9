/*
 * Dialog button listener that asks the settings activity to fetch the file at its url field, which
 * VersionCheckHandler fills from the version reply.
 */
package com.sollero.local.view;

import android.content.DialogInterface;

/**
 * 
 * @describe 下载确认按钮监听类
 */
class DownloadConfirmListener implements
		android.content.DialogInterface.OnClickListener {
	final SetActivity	activity;

	DownloadConfirmListener(SetActivity setActivity) {
		this.activity = setActivity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		this.activity.getnewfile(this.activity.url);
	}
}
