/*
 * Push-to-talk recording on the voice button. A press starts a MediaRecorder writing to a new file
 * and starts RecordTimerTask. Release or cancel stops it, and if the hold lasted at least one
 * second, it prepares AppState.mediaPlayer on that file and sets hasVoice. isSending links the two
 * steps.
 */
package com.sollero.local.view;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.sollero.local.R;
import com.sollero.local.util.AppState;

import java.io.File;
import java.io.IOException;

class VoiceTouchListener implements View.OnTouchListener {
    final XiufangyanActivity activity;

    VoiceTouchListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        switch (paramMotionEvent.getAction()) {
            case 0:
                // This is ACTION_DOWN. A press within 1000 ms of the last start or refused press
                // shows the too-short toast and refreshes lastClickTime, so rapid taps keep being
                // refused.
                if (System.currentTimeMillis() - activity.lastClickTime < 1000L) {
                    Toast.makeText(activity, activity.getString(R.string.xiufangyan_voice_time_short), Toast.LENGTH_SHORT).show();
                    activity.lastClickTime = System.currentTimeMillis();
                    break;
                }
                // A recorder left from an earlier press is stopped before the new one replaces it.
                if (activity.voiceRecorder != null) {
                    activity.voiceRecorder.stop();
                    activity.voiceRecorder.release();
                    activity.voiceRecorder = null;
                }
                activity.contentLayout.setVisibility(View.VISIBLE);
                activity.voiceRecorder = new MediaRecorder();
                // Source 1 is MIC, and format and encoder 0 are DEFAULT. MediaRecorder needs this
                // order: source, format, file and encoder, then prepare and start.
                activity.voiceRecorder.setAudioSource(1);
                activity.voiceRecorder.setOutputFormat(0);
                activity.lastPlayTime = System.currentTimeMillis();
                // The file name is the start time in milliseconds plus .amr, so each recording
                // gets its own file.
                activity.soundPath = (AppState.getSoundDir() + "/" + activity.lastPlayTime + ".amr");
                activity.voiceRecorder.setOutputFile(activity.soundPath);
                activity.voiceRecorder.setAudioEncoder(0);
                try {
                    activity.voiceRecorder.prepare();
                    activity.voiceRecorder.start();
                } catch (IOException | IllegalStateException localIOException) {
                    // Not prepared or not started (the microphone busy): the recorder is dropped
                    // and nothing is recorded.
                    activity.voiceRecorder.release();
                    activity.voiceRecorder = null;
                    activity.contentLayout.setVisibility(View.GONE);
                    break;
                }
                // isSending is set only after a successful start, so the release branch runs only
                // for a live recording.
                activity.isSending = true;
                activity.lastClickTime = System.currentTimeMillis();
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.voice_hint), Toast.LENGTH_SHORT).show();
                new Thread(this.activity.recordTimerTask).start();
                break;
            // ACTION_UP (1) and ACTION_CANCEL (3) end the press the same way.
            case 1:
            case 3:
                if (activity.isSending) {
                    activity.isSending = false;
                    // The recorder may already be gone if VoiceHandler stopped it at 60 seconds.
                    if (activity.voiceRecorder != null) {
                        activity.voiceRecorder.stop();
                        activity.voiceRecorder.release();
                        activity.voiceRecorder = null;
                        activity.contentLayout.setVisibility(View.GONE);
                    }
                    // Here lastClickTime is the start time, so a hold under 1000 ms ends without
                    // setting hasVoice.
                    if (System.currentTimeMillis() - activity.lastClickTime < 1000L) {
                        Toast.makeText(activity, activity.getString(R.string.xiufangyan_voice_time_short), Toast.LENGTH_SHORT).show();
                        break;
                    }
                    activity.soundFile = new File(activity.soundPath);
                    AppState.mediaPlayer = new MediaPlayer();
                    activity.soundSize = System.currentTimeMillis();
                    try {
                        AppState.mediaPlayer.setDataSource(activity.soundPath);
                        AppState.mediaPlayer.prepare();
                    } catch (Exception localException) {
                        // ignored
                    }
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.play_hint),
                            Toast.LENGTH_SHORT).show();
                    activity.hasVoice = true;
                }
                break;
            default:
                break;
        }
        // Returning true keeps the later UP and CANCEL events coming to this view.
        return true;
    }
}
