/*
 * On click, builds a new TaskDialog for the task captured at construction, using the response
 * handler's activity. It stores the dialog in the shared static MainActivity.taskDialog and shows
 * it, closable by a touch outside.
 */
package com.sollero.local.wxapi;

import android.view.View;

import com.sollero.local.util.FeedItem;
import com.sollero.local.util.TaskDialog;

class TaskDialogClickListener implements View.OnClickListener {
    final TaskResponseHandler handler;
    private final FeedItem taskInfo;

    TaskDialogClickListener(TaskResponseHandler handler, FeedItem taskInfo) {
        this.handler = handler;
        this.taskInfo = taskInfo;
    }

    @Override
    public void onClick(View view) {
        // Each click replaces the static reference with a new dialog.
        MainActivity.taskDialog = new TaskDialog(handler.activity, taskInfo);
        MainActivity.taskDialog.setCanceledOnTouchOutside(true);
        MainActivity.taskDialog.show();
    }
}
