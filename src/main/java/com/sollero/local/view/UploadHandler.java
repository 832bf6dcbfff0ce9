/*
 * Any message resets the comment icon and shows the comment count as getPinglun plus one, so a
 * stored 7 displays 8.
 */
package com.sollero.local.view;

import android.os.Handler;
import android.os.Message;

import com.sollero.local.R;

class UploadHandler extends Handler {
    final XiufangyanActivity activity;

    UploadHandler(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message paramMessage) {
        this.activity.commentIcon.setBackgroundResource(R.drawable.xqy_comment_icon);
        this.activity.commentCountText.setText(String.valueOf(1 + this.activity.localMessage.getPinglun()));
    }
}
