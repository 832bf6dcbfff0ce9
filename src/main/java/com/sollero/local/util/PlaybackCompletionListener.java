/*
 * When playback ends, resets the button through message 1. If the download covered contentLength,
 * it records the item in historyTable; otherwise it tells the user the file is not fully
 * downloaded.
 */
package com.sollero.local.util;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.widget.Toast;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
	final PlayButtonListener owner;

	PlaybackCompletionListener(PlayButtonListener listener) {
		super();
		this.owner = listener;
	}

	public void onCompletion(MediaPlayer paramMediaPlayer) {
		owner.item.visible = false;
		// A complete local file played without a download leaves both counts at 0, so it counts as
		// finished.
		if (owner.contentLength <= owner.downloadedBytes) {
			paramMediaPlayer.stop();
			paramMediaPlayer.reset();
			FeedItem item = owner.item;
			Cursor cursor = owner.dbHelper.queryById("historyTable", item.getId());
			// An item already in history is not inserted again. With more than 20 rows, the row at
			// the cursor's first position is deleted before the insert.
			if (cursor.getCount() == 0) {
				cursor.close();
				cursor = owner.dbHelper.queryTable("historyTable");
				if (cursor.getCount() > 20) {
					cursor.moveToFirst();
					long l = cursor.getLong(0);
					owner.dbHelper.deleteById("historyTable", l);
				}
				owner.dbHelper.insert("historyTable", item);
			}
			if (cursor != null) {
				cursor.close();
			}
			owner.playHandler.sendEmptyMessage(1);
			return;
		}
		owner.playHandler.sendEmptyMessage(1);
		Toast.makeText(this.owner.context, "没有下载完，请在有网络时继续下载", Toast.LENGTH_SHORT).show();
	}
}
