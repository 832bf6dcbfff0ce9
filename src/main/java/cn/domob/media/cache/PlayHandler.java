package cn.domob.media.cache;

import android.content.Context;

/**
 * Plays a cached resource when a caching request asks for it.
 */
public interface PlayHandler {
	void play(Context context, Object tag, String eventName, String eventAttr);

	void close();
}
