/*
 * Streams one feed item's audio over HTTP into its local file, resuming at the listener's
 * resumeOffset, and shares its progress with that PlayButtonListener through its fields.
 * downloadedBytes and downloadDone are written here and read elsewhere, and running is read on
 * each pass so the listener can stop the loop. The playRunnable is started from here once the
 * first read has returned, so playback can begin on the partial file and retry until enough data
 * is present.
 */
package com.sollero.local.util;

import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Downloads the item's audio from getSound() into its local file, writing from resumeOffset on. It
 * starts playback after the first read.
 */
class DownloadThread extends Thread {
	final PlayButtonListener owner;
	private final FeedItem item;

	DownloadThread(PlayButtonListener listener, FeedItem feedItem) {
		super();
		this.owner = listener;
		this.item = feedItem;
	}

	public void run() {
		try {
			HttpURLConnection localHttpURLConnection = (HttpURLConnection) new URL(item.getSound()).openConnection();
			// An open-ended HTTP range header asks for the rest of the file, e.g. offset 4096
			// gives "bytes=4096-".
			String str = "bytes=" + this.owner.resumeOffset + "-";
			localHttpURLConnection.setRequestProperty("User-Agent", "NetFox");
			localHttpURLConnection.setRequestProperty("RANGE", str);
			localHttpURLConnection.setConnectTimeout(10000);
			localHttpURLConnection.setReadTimeout(10000);
			localHttpURLConnection.connect();
			this.owner.buffer = new byte[10240];
			// getContentLength gives -1 when the length is unknown, and only a positive length
			// leads on to reading.
			this.owner.contentLength = localHttpURLConnection.getContentLength();
			if (this.owner.contentLength > 0) {
				this.owner.reading = false;
				if (this.owner.item.enabled) {
					if (!AppState.soundEnabled) {
						AppState.soundEnabled = true;
					} else {
						this.owner.inputStream = localHttpURLConnection.getInputStream();
						RandomAccessFile localRandomAccessFile = new RandomAccessFile(this.item.getLocalPath(), "rw");
						// The file, the stream and the connection are closed however the loop ends.
						try {
							// Seeking to the same offset as the range request puts resumed bytes
							// after those already on disk.
							localRandomAccessFile.seek(this.owner.resumeOffset);
						    int n = 0;
						    // The loop ends at end of stream (-1) or when running is cleared, as a
						    // second tap on the playing item does.
						    while ((n != -1) && (owner.running)) {
						        n = owner.inputStream.read(owner.buffer);
						        if(n > 0){
						            owner.downloadedBytes += n;
						            localRandomAccessFile.write(owner.buffer, 0, n);            
						        }
						        // startPending is cleared before the thread starts, so this loop
						        // launches playback at most once per download.
						        if(owner.startPending){
						        	owner.startPending = false;
						            new Thread(owner.playRunnable).start();
						        }
						    }
						} finally {
							localRandomAccessFile.close();
							owner.inputStream.close();
							localHttpURLConnection.disconnect();
						}
					    // Reached only when the loop ends without an exception; an IOException
					    // skips it.
					    this.owner.downloadDone = true;
					}
				} else {
					this.owner.item.enabled = true;
					this.owner.item.visible = false;
				}
			}
		} catch (MalformedURLException e) {
			Log.i("--------------", "0000000000000");
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			Log.i("--------------", "11111111111111");
			e.printStackTrace();
		} catch (IOException e) {
			Log.i("--------------", "2222222222222");
			// The reading flag is cleared when the connection or transfer fails.
			this.owner.reading = false;
			e.printStackTrace();
		} catch (Exception e) {
			Log.i("--------------", "333333333333333");
			e.printStackTrace();
		}
	}
}
