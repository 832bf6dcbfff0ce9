/*
 * Drives playback of one feed item from a list row. A tap stops whatever the shared
 * AppState.mediaPlayer is playing, then either plays a complete local file or starts a
 * DownloadThread that fills the file while playRunnable retries playback on it. State shared with
 * DownloadThread, PlayRetryRunnable, PlaybackCompletionListener and the handlers lives in the
 * package-private fields here. AppState.progressView and AppState.lastPlayedId record which button
 * and which item are current across all listeners, and playHandler carries UI changes back to the
 * main thread.
 */
package com.sollero.local.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.myview.RoundProgressBar;

import java.io.File;
import java.io.InputStream;

public class PlayButtonListener implements View.OnClickListener {
	InputStream inputStream;
	byte[] buffer;
	View clickedView;
	int contentLength;
	Context context;
	DatabaseHelper dbHelper;
	long itemId;
	Handler countHandler;
	Handler playHandler;
	View iconView;
	FeedItem item;
	Animation showAnimation;
	Animation hideAnimation;
	public boolean reading = false;
	/**
	 * Counted by DownloadThread and compared with contentLength by PlaybackCompletionListener to
	 * decide whether the item was fully downloaded.
	 */
	int downloadedBytes = 0;
	/**
	 * When true, DownloadThread starts playRunnable after its first read.
	 */
	boolean startPending = true;
	String localPath = "";
	boolean downloadDone = true;
	/**
	 * Byte offset at which the download resumes; onClick sets it to the length of an existing
	 * partial file.
	 */
	long resumeOffset = 0;
	TextView titleView;

	/**
	 * Cleared to end DownloadThread's read loop.
	 */
	boolean running = true;

	Runnable playRunnable;

	public PlayButtonListener(Context paramContext, FeedItem feedItem, TextView localTextView, View paramView) {
		playRunnable = new PlayRetryRunnable(this);
		playHandler = new PlayStateHandler(this);
		countHandler = new PlayCountHandler(this);

		titleView = localTextView;
		context = paramContext;
		item = feedItem;
		dbHelper = new DatabaseHelper(paramContext, "SOLLERO01", null, DatabaseHelper.VERSION);
		// itemId is compared with AppState.lastPlayedId to tell whether
		// the same item was tapped again.
		itemId = feedItem.getId();
		iconView = paramView;

		showAnimation = AnimationUtils.loadAnimation(paramContext, R.anim.zoom_in);
		hideAnimation = AnimationUtils.loadAnimation(paramContext, R.anim.zoom_out);
		showAnimation.setFillAfter(true);
		hideAnimation.setFillAfter(true);

		localPath = feedItem.getLocalPath();
	}

	/**
	 * Plays localPath on the shared player. On any failure off the main thread (a file still being
	 * downloaded) it waits 500 ms and calls itself again, repeating until prepare and start
	 * succeed. On the main thread (a complete file) a failure is final and the button shows play.
	 */
	void playLocalFile() {
		try {
			AppState.mediaPlayer.reset();
			AppState.mediaPlayer.setDataSource(localPath);
			AppState.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
			AppState.mediaPlayer.prepare();
			AppState.mediaPlayer.start();
			item.visible = true;
			MobclickAgent.onEvent(context, "播放");
			playHandler.sendEmptyMessage(2);
			return;
		} catch (Exception e) {
			// Sleep-and-retry happens only off the main thread; on it, message 1 puts the button
			// back to play.
			if (Looper.myLooper() == Looper.getMainLooper()) {
				playHandler.sendEmptyMessage(1);
				return;
			}
			try {
				Thread.sleep(500);
				playLocalFile();
			} catch (InterruptedException e2) {
				e2.printStackTrace();
			}
		}
	}

	public void onClick(View paramView) {
		clickedView = paramView;
		AppState.soundEnabled = true;
		FeedItem clickedItem = item;
		// The previously active button is reset first, whichever item it belonged to.
		if (AppState.progressView != null) {
			AppState.progressView.setBackgroundResource(R.drawable.play);
			((RoundProgressBar) AppState.progressView).stopProgress();
		}		
		if (AppState.mediaPlayer != null && AppState.mediaPlayer.isPlaying()) {
			AppState.mediaPlayer.stop();
			AppState.mediaPlayer.reset();
			if (iconView != null) {
				iconView.startAnimation(hideAnimation);
			}
			item.visible = false;
			// A tap on the item that was playing only stops it and clears running, which also ends
			// its download loop.
			if (AppState.lastPlayedId == itemId) {
				Log.i("--------222---------", "over");
				running = false;
				return;
			} else {
				AppState.lastPlayedId = itemId;
			}
		}
		// visible is still set while this item waits on a download without the player reporting
		// playing; a tap then cancels it.
		if (clickedItem.visible) {
			AppState.mediaPlayer.stop();
			AppState.mediaPlayer.reset();
			if (iconView != null) {
				iconView.startAnimation(hideAnimation);
			}
			item.visible = false;
			return;
		}
		startPending = true;
		clickedView.setBackgroundResource(R.drawable.stop);
		AppState.progressView = clickedView;
		File localFile = new File(item.getLocalPath());
		AppState.lastPlayedId = itemId;
		if (AppState.mediaPlayer == null) {
			AppState.mediaPlayer = new MediaPlayer();
		}
		running = true;
		// The file counts as complete when its size in kilobytes plus one reaches getSsize(). For
		// example, 51,200 bytes gives 50 + 1 = 51, enough when getSsize() is 51 or less.
		if (localFile.exists() && (((localFile.length() / 1024) + 1) >= item.getSsize())) {
			playLocalFile();
			return;
		}
		// For a partial file, playback is started here after 500 ms rather than after the first
		// read, so startPending is cleared.
		if (localFile.exists()) {
			resumeOffset = localFile.length();
			startPending = false;
			new Thread(playRunnable).start();
		}
		// With no partial file, resumeOffset keeps its earlier value, which is 0 on first use.
		if (AppState.isNetworkAvailable(context)) {
			item.visible = true;
			reading = true;
			Toast.makeText(context, "正在读取中...", 4000).show();
			new DownloadThread(this, clickedItem).start();
			return;
		}
		// Without network the button goes back to play, but a playRunnable started above keeps
		// running.
		Toast.makeText(context, context.getString(R.string.state_none), Toast.LENGTH_SHORT).show();
		clickedView.setBackgroundResource(R.drawable.play);
	}
}
