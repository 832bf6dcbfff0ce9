package com.sollero.local.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows today's task: its text, as the server sent it in the task item.
 */
public class TaskDialog extends AlertDialog {
	FeedItem taskInfo;

	public TaskDialog(Context context, FeedItem taskInfo) {
		super(context);
		this.taskInfo = taskInfo;
		setTitle("今日任务");
		setMessage(taskInfo.getText());
		// With a null listener the button only dismisses the dialog.
		setButton(DialogInterface.BUTTON_POSITIVE, "知道了", (DialogInterface.OnClickListener) null);
	}
}
