/*
 * For each tick posted by RecordTimer, runs on the looper of the thread that built the
 * VoiceRecorder. It shows the elapsed time as mm:ss, for example 75 seconds as "01:15". When the
 * count reaches maxSeconds, it stops and releases the recorder and sets it to null, which also
 * ends the timer loop.
 */
package com.sollero.local.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

//刷新录音计时器界面
class RecordTimeHandler extends Handler 
{
	final  VoiceRecorder recorder;
	RecordTimeHandler(VoiceRecorder voiceRecorder)
	{
		recorder = voiceRecorder;
	} 	
	
	@Override
	public void handleMessage(Message msg) 
		{
				int m = recorder.recordSeconds / 60;
				int s = recorder.recordSeconds % 60;
				String mStr = m > 9 ? String.valueOf(m) : ("0" + String.valueOf(m));
				String sStr = s > 9 ? String.valueOf(s) : ("0" + String.valueOf(s));
				recorder.timeText.setText(mStr + ":" + sStr);
				//不能超过60s
				if(recorder.recordSeconds == recorder.maxSeconds)
				{
				recorder.recorder.stop();
				recorder.recorder.release();
				recorder.recorder = null;
				recorder.indicatorView.setVisibility(View.GONE);
				recorder.durationText.setText(recorder.recordSeconds + "s");
				Toast.makeText(recorder.context, "不能大于60s", Toast.LENGTH_SHORT).show();
				}
			}	
}
