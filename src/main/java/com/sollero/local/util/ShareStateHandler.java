package com.sollero.local.util;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Tells the user how a share of an ItemActionTask went. The task's handler gets 0 when a Weibo
 * profile was stored and 1 on error; its doneHandler gets 1 when the share finished.
 */
class ShareStateHandler extends Handler {
	final ItemActionTask task;
	private final boolean done;

	ShareStateHandler(ItemActionTask task, boolean done) {
		this.task = task;
		this.done = done;
	}

	@Override
	public void handleMessage(Message msg) {
		// doneHandler shows the success toast for any message, whatever its what.
		if (done) {
			Toast.makeText(task.context, "分享成功", Toast.LENGTH_SHORT).show();
		} else if (msg.what == 0) {
			Toast.makeText(task.context, "绑定成功", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(task.context, "分享失败", Toast.LENGTH_SHORT).show();
		}
	}
}
