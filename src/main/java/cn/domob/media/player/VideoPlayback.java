package cn.domob.media.player;

import android.content.Context;
import android.media.MediaPlayer;

import cn.domob.ads.AdLogger;
import cn.domob.media.cache.CacheManager;

/**
 * Plays one cached resource (tag is its resource id) in the background; one plays at a time.
 */
public class VideoPlayback implements MediaPlayer.OnCompletionListener {
	private static AdLogger logger = new AdLogger(VideoPlayback.class.getSimpleName());
	private static MediaPlayer current;

	private final Context context;
	private final Object tag;
	private final String eventName;
	private final String eventAttr;
	private final PlaybackListener listener;

	public VideoPlayback(Context context, Object tag, String eventName, String eventAttr,
			PlaybackListener listener) {
		this.context = context;
		this.tag = tag;
		this.eventName = eventName;
		this.eventAttr = eventAttr;
		this.listener = listener;
	}

	public void start() {
		stop();
		String path = CacheManager.getCacheFile(context, String.valueOf(tag)).getAbsolutePath();
		try {
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(path);
			player.setOnCompletionListener(this);
			player.prepare();
			player.start();
			current = player;
			listener.onStart(context, tag);
			listener.onCacheEvent(context, tag, path, System.currentTimeMillis());
			listener.onPlayEvent(context, tag, eventName, eventAttr.matches("\\d+") ? Long.parseLong(eventAttr) : 0);
		} catch (Exception e) {
			logger.logException(e);
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		listener.onComplete(context, tag);
		stop();
	}

	public static void stop() {
		if (current != null) {
			current.release();
			current = null;
		}
	}
}
