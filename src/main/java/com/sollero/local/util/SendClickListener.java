/*
 * Requires the text box to hold more than whitespace. Blank input shows a toast; otherwise
 * uploadVoice sends the recording with tag 0 and an UploadResultHandler for this click.
 */
package com.sollero.local.util;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class SendClickListener implements OnClickListener {
	final VoiceRecorder recorder;
	SendClickListener(VoiceRecorder voiceRecorder)
	{
		recorder = voiceRecorder;
	}
	@Override
	public void onClick(View v) 
	{
		if ("".equals(recorder.inputText.getText().toString().trim())) 
		{
			Toast.makeText(recorder.context, "还是写点什么吧！", Toast.LENGTH_SHORT).show();
		} 
		else 
		{
			recorder.uploadVoice(0,new UploadResultHandler(this,v));
		}
	}
}
