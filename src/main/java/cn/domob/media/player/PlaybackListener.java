package cn.domob.media.player;

import android.content.Context;

public interface PlaybackListener {
	void onStart(Context context, Object tag);

	void onPause(Context context, Object tag);

	void onResume(Context context, Object tag);

	void onComplete(Context context, Object tag);

	void onPlayEvent(Context context, Object tag, String eventName, long eventAttr);

	void onCacheEvent(Context context, Object tag, String cacheUrl, long launchTime);
}
