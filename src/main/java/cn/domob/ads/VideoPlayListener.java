/*
 * Relays player callbacks to CacheManager. Start, pause, resume and complete become state codes 1
 * to 4 through reportState, while play and cache events are passed on unchanged. The first play
 * event also calls the controller config's onFirstPlay once, guarded by the controller's firstRun
 * flag.
 */
package cn.domob.ads;

import android.content.Context;

import cn.domob.media.cache.CacheManager;
import cn.domob.media.player.PlaybackListener;

class VideoPlayListener implements PlaybackListener {
    final VideoCacheHandler handler;

    VideoPlayListener(final VideoCacheHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onStart(final Context context, final Object tag) {
        // The state codes are fixed here: start is 1, pause 2, resume 3 and complete 4.
        CacheManager.reportState(context, tag, 1);
    }

    @Override
    public void onPause(final Context context, final Object tag) {
        CacheManager.reportState(context, tag, 2);
    }

    @Override
    public void onResume(final Context context, final Object tag) {
        CacheManager.reportState(context, tag, 3);
    }

    @Override
    public void onComplete(final Context context, final Object tag) {
        CacheManager.reportState(context, tag, 4);
    }

    @Override
    public void onPlayEvent(final Context context, final Object tag, final String eventName, final long eventAttr) {
        CacheManager.reportPlayEvent(context, tag, eventName, eventAttr);
        // firstRun is cleared even when config is null, so onFirstPlay is never called on a later
        // play event.
        if (handler.controller.firstRun) {
            handler.controller.firstRun = false;
            if (handler.controller.config != null) {
                handler.controller.config.onFirstPlay();
            }
        }
    }

    @Override
    public void onCacheEvent(final Context context, final Object tag, final String cacheUrl, final long launchTime) {
        CacheManager.reportCacheEvent(context, tag, cacheUrl, launchTime);
    }
}
