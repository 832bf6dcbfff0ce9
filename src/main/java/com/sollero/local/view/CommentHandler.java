/*
 * Handler that turns message code 0 into the comment-success toast on its looper's thread. Any
 * other message code falls through the switch and does nothing.
 */
package com.sollero.local.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sollero.local.R;

class CommentHandler extends Handler {
    final XiufangyanActivity activity;

    CommentHandler(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 0:
                Toast.makeText(this.activity, this.activity.getString(R.string.xiufangyan_comment_success), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
