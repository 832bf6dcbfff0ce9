/*
 * Counts recording seconds on its own thread. Once a second, while the recorder exists, it
 * increments recordSeconds and posts a tick. After the recorder is cleared, it resets the count to
 * 0.
 */
package com.sollero.local.util;

//录音计时器
class RecordTimer implements Runnable
{
	final  VoiceRecorder recorder;
	RecordTimer(VoiceRecorder voiceRecorder)
	{
		recorder = voiceRecorder;
	}
	@Override
	public void run()
	{
		while(recorder.recorder != null)
		{
			try {
				Thread.sleep(1000);
				recorder.recordSeconds++;
				recorder.timerHandler.sendEmptyMessage(0);
			} 
			catch (InterruptedException e) {
				e.printStackTrace();
			}	
		} 
		recorder.recordSeconds = 0;
	}
}
