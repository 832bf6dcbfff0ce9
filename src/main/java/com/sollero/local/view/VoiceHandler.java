/*
 * Shows recordState seconds as zero-padded mm:ss in recordTimeText and stops the recorder at 60
 * seconds. RecordTimerTask posts to it once a second.
 */
package com.sollero.local.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class VoiceHandler extends Handler {
    final XiufangyanActivity activity;

    VoiceHandler(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message paramMessage) {
        // A value of 75 gives minutes 1 and seconds 15, shown as 01:15. Parts under 10 get a
        // leading 0.
        int i = activity.recordState / 60;
        int j = activity.recordState % 60;
        String str1 = "";
        if (i > 9) {
            str1 = String.valueOf(i);
        } else {
            str1 = "0" + String.valueOf(i);
        }
        String str2 = "";
        if (j > 9) {
            str2 = String.valueOf(j);
        } else {
            str2 = "0" + String.valueOf(j);
        }
        String str3 = str1 + ":" + str2;
        activity.recordTimeText.setText(str3);
        // Recording stops at exactly 60 seconds. Clearing voiceRecorder also ends RecordTimerTask's
        // loop.
        if (activity.recordState == 60) {
            activity.voiceRecorder.stop();
            activity.voiceRecorder.release();
            activity.voiceRecorder = null;
            // After this, VoiceTouchListener finds no recorder to stop when the button is
            // released.
            Toast.makeText(activity, "不能大于60s",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
