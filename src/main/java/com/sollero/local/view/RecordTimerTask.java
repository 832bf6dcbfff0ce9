/*
 * Runnable run on its own thread during recording. Each second it adds 1 to recordState and posts
 * code 0 to voiceHandler, which redraws the timer.
 */
package com.sollero.local.view;

class RecordTimerTask implements Runnable {
    final XiufangyanActivity activity;

    RecordTimerTask(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void run() {
        while (true) {
            // A null recorder ends the loop and resets the counter for the next recording.
            if (activity.voiceRecorder == null) {
                activity.recordState = 0;
                return;
            }
            try {
                Thread.sleep(1000L);
                activity.recordState = (1 + activity.recordState);
                activity.voiceHandler.sendEmptyMessage(0);
            } catch (InterruptedException localInterruptedException) {
                localInterruptedException.printStackTrace();
            }
        }
    }
}
