/*
 * Drives recording and posting of a voice message from one panel. Clicks on the record button
 * alternate. An odd click plays a cue sound, starts a MediaRecorder writing to the sound folder,
 * and starts the RecordTimer thread, whose ticks RecordTimeHandler displays. An even click stops
 * recording. For recordings of at least a second, it then prepares playback, builds a FeedItem and
 * wires the play, cancel and send buttons. uploadVoice posts the text, file and metadata through
 * ApiClient. The timer, handler, adapter and listeners read and change this object's
 * package-private fields directly.
 */
package com.sollero.local.util;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sollero.local.R;
import com.sollero.local.myview.RoundProgressBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

//录音类
public class VoiceRecorder implements OnClickListener {
	Context context;
	private long recordStartTime = 0;
	MediaRecorder recorder = null;
	private boolean recording = false;
	/**
	 * Written by the timer thread and read by RecordTimeHandler and onClick.
	 */
	int recordSeconds = 0;
	FeedItem voiceMessage = null;
	/**
	 * Read by GridAdapter. GridItemClickListener swaps in regionNames or provinceNames when
	 * certain cells are clicked.
	 */
	String[] tags = AppState.provinceNames;
	boolean pendingSend = false;
	long fileTimestamp;
	String filePath;
	File recordFile;
	String userPic="";
	/**
	 * RecordTimeHandler stops the recording when recordSeconds equals this value exactly.
	 */
	int maxSeconds = 60;
	/**
	 * Parity picks start or stop. A failed start still counts, so the next click takes the stop
	 * branch.
	 */
	int clickCount = 0;
	/**
	 * Static, so it is shared by every instance; it is sent as "zdk" with each upload.
	 */
	public static int pinCardsUsed = 0;
	long playStartTime;
	MyApplication application;
	View selectedView;
	View indicatorView;
	RelativeLayout resultLayout;
	TextView timeText;
	TextView durationText;
	LinearLayout recordButton;
	LinearLayout cancelButton;
	LinearLayout sendButton;
	EditText inputText;
	DatabaseHelper dbHelper;
	ListView gridView;
	TextView categoryText;
	RoundProgressBar progressBar;
	Runnable timerRunnable = new RecordTimer(this);
	Handler timerHandler = new RecordTimeHandler(this);
	 /**
	  * ownerContext must be an Activity whose application is a MyApplication, and result must
	  * contain the looked-up views, or the casts and listener calls fail.
	  */
	 public VoiceRecorder(Context ownerContext,View indicator,RelativeLayout result,TabHost tabsHost)
	 {
		 context = ownerContext;
		 indicatorView = indicator;
		 resultLayout = result;
		 application = (MyApplication) ((Activity)ownerContext).getApplication();
		 timeText = (TextView) indicator.findViewById(R.id.TextViewTime);
		 durationText = (TextView) result.findViewById(R.id.TextViewDuration);
		 recordButton = (LinearLayout) result.findViewById(R.id.recordButton);
		 cancelButton = (LinearLayout) result.findViewById(R.id.cancelButton);
		 sendButton = (LinearLayout) result.findViewById(R.id.sendButton);
		 inputText = (EditText) result.findViewById(R.id.inputText);
		 dbHelper = new DatabaseHelper(context, "SOLLERO01", null, DatabaseHelper.VERSION);
		 recordButton.setOnClickListener(this);  
		 gridView = (ListView) result.findViewById(R.id.ListViewGrid);
		 categoryText = (TextView) result.findViewById(R.id.voicetag);
		 gridView.setAdapter(new GridAdapter(this));
		 progressBar =  (RoundProgressBar) result.findViewById(R.id.roundProgressBar2);
		 // The pin option (region or home feed) for the next upload, paid with pin cards.
		 result.findViewById(R.id.topButton).setOnClickListener(new ShowDialogClickListener(this));
	    }
	 	
		/**
		 * Needs a finished recording: recordFile must be set and AppState.mediaPlayer prepared on
		 * it, as the stop branch of onClick does. The region id is read from preferences at send
		 * time.
		 */
		final void uploadVoice(int tag,final JsonHttpResponseHandler responseHandler) {
			RequestParams params = new RequestParams();
			// Maps the binding id b to 2 when b is even and 1 when b is odd. For example, 0 gives
			// 2 and 1 gives 1. This is the same mapping as weiboIndex in onClick.
			int wbId = (PrefUtils.getBindingId(context)+1)%2+1;
			String userName = PrefUtils.getWeiboName(context,wbId);
			params.put("wid", userName);
			params.put("text", inputText.getText().toString());
			// Without a readable device id, nothing is sent and only a toast appears.
			if (AppState.telephonyManager!=null&&AppState.telephonyManager.getDeviceId() != null) {
				params.put("sbh", String.valueOf(AppState.telephonyManager.getDeviceId()));
				// Rounds up to whole units plus one: 4300 ms gives 5 s, and a 3000-byte file gives
				// 3 KB.
				long duration = (AppState.mediaPlayer.getDuration()/1000) + 1;
				params.put("stime", String.valueOf(duration));
				long fileSize = (recordFile.length() / 1024) + 1;
				params.put("ssize", String.valueOf(fileSize));
				Log.i("-------------------", String.valueOf(AppState.mediaPlayer.getDuration()/1000 + 1));
				params.put("lid", String.valueOf(PrefUtils.getRegionId(context)));
				params.put("utype", String.valueOf(tag));
				params.put("banben", String.valueOf(2));
				params.put("zdk", String.valueOf(pinCardsUsed));
				try {
					// If the file is missing, the exception is printed and the upload still goes
					// out without the sound part.
					params.put("sound", recordFile);
				} catch (FileNotFoundException e) 
				{
					e.printStackTrace();
				}
				ApiClient.uploadFile(params, responseHandler);
			} 
			else 
			{
				Toast.makeText(context, "请开放读取设备号的权限", Toast.LENGTH_SHORT).show();
			}
		}
	 
	@Override
	public void onClick(View view) 
	{
		// Odd counts start a recording; even counts stop it.
		clickCount++;
		if ((clickCount % 2) == 1) 
		{
			view.setBackgroundResource(R.drawable.voice_button_cicle);
			AppState.stopSound();
			AppState.mediaPlayer = MediaPlayer.create(context, R.raw.pic_recording);
			AppState.mediaPlayer.start();
			// Releases any recorder still held, so only one records at a time.
			if (recorder != null) {
				recorder.stop();
				recorder.release();
				recorder = null;
			}
			indicatorView.setVisibility(View.VISIBLE);
			recorder = new MediaRecorder();
			// 设置麦克风
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			// MediaRecorder needs this order: audio source, then output format, then output file
			// and encoder.
			recorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
			// The timestamp names the file; for example, 12345 gives getSoundDir() + "/12345.amr".
			fileTimestamp = System.currentTimeMillis();
			filePath = AppState.getSoundDir() + "/" + fileTimestamp + ".amr";
			recorder.setOutputFile(filePath);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
			// recording is set only once the recorder has started. One that failed (the microphone
			// busy) is released, so no later click stops a recorder that never started.
			try {
				recorder.prepare();
				recorder.start();
				recording = true;
			} 
			catch (IllegalStateException | IOException e) {
				e.printStackTrace();
				recorder.release();
				recorder = null;
			}
			// Set even when the start failed above.
			recordStartTime = System.currentTimeMillis();
			Toast.makeText(context.getApplicationContext(), context.getString(R.string.RecordStart), Toast.LENGTH_SHORT).show();
			// An even binding id picks 2 and an odd one picks 1.
			int weiboIndex = 1;
			if(PrefUtils.getBindingId(context)%2==0)
			{
				weiboIndex = 2;
			}
			userPic = PrefUtils.getWeiboPic(context,weiboIndex);
			// A new timer thread starts with each recording. If the start failed, recorder is
			// null, so the thread exits at once and resets the count.
			new Thread(timerRunnable).start();
		} 
		else 
		{
			view.setBackgroundResource(R.drawable.voice_button_cicle_new);
			// Cleared on every stop click, whether or not a recording was running.
			pendingSend = false;
			// After a failed start, recording is false, so this click only resets the button.
			if (recording) 
			{
				recording = false;
				if (recorder != null) {
					recorder.stop();
					recorder.release();
					recorder = null;
					indicatorView.setVisibility(View.GONE);
				}
				//录音时间太短
				if(System.currentTimeMillis() - recordStartTime < 1000)
				{
					Toast.makeText(context, context.getString(R.string.RecordTooShort), Toast.LENGTH_SHORT).show();
				}
				else{
					recordFile = new File(filePath);
					// Prepared so that getDuration gives the length used for the FeedItem and by
					// uploadVoice. Failures while preparing are silently ignored.
					AppState.mediaPlayer = new MediaPlayer();
					playStartTime = System.currentTimeMillis();
					try {
						AppState.mediaPlayer.setDataSource(filePath);
						AppState.mediaPlayer.prepare();
					} catch (Exception e) {
					}
					Toast.makeText(context.getApplicationContext(), context.getString(R.string.RecordFinished) , Toast.LENGTH_SHORT).show();
					resultLayout.setVisibility(View.VISIBLE);
					// The timer thread sets recordSeconds back to 0 after it sees the recorder
					// cleared; a zero count leaves the earlier text in place.
					if(recordSeconds!=0)
					{
						durationText.setText(recordSeconds + "s");
					}

					// Uses the sbh overload: id is the play start time, sound is "", ssize is in
					// bytes (uploadVoice sends KB), pic is the user picture, and sbh is the device
					// id ("" before the device id has been read).
					voiceMessage = new FeedItem(playStartTime,PrefUtils.getRegionId(context), "", inputText.getText().toString(),4,(int)recordFile.length(),(AppState.mediaPlayer.getDuration()/1000)+1,0,
							PrefUtils.getWeiboName(context,((PrefUtils.getBindingId(context)+1)%2+1)),
							0,
							userPic,
							AppState.telephonyManager == null ? "" : String.valueOf(AppState.telephonyManager.getDeviceId()),
							0);
					// The path recorded above is set directly, because the empty sound gave
					// resolveLocalPath nothing to map.
					voiceMessage.setLocalPath(filePath);
					// The listeners are replaced on every recording, so they refer to the newest
					// FeedItem.
					progressBar.setOnClickListener(new PlayButtonListener(context, voiceMessage,durationText,null));
					cancelButton.setOnClickListener(new CancelClickListener(this));
					sendButton.setOnClickListener(new CheckedSendClickListener(this));
					// cityNames is indexed by region id minus one, so the id must be in
					// 1..cityNames.length.
					categoryText.setText(AppState.cityNames[PrefUtils.getRegionId(context)-1]);
				}
			}
		}
	}
}
