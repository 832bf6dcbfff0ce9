/*
 * Play handler for the cache library. Play starts a new VideoPlayback with a VideoPlayListener
 * that reports playback back to the cache layer, and close stops playback through VideoPlayback's
 * static stop method.
 */
package cn.domob.ads;

import android.content.Context;

import cn.domob.media.cache.PlayHandler;
import cn.domob.media.player.VideoPlayback;

class VideoCacheHandler implements PlayHandler {
    final AdController controller;

    VideoCacheHandler(final AdController controller) {
        this.controller = controller;
    }

    @Override
    public void play(final Context context, final Object tag, final String eventName, final String eventAttr) {
        new VideoPlayback(context, tag, eventName, eventAttr, new VideoPlayListener(this)).start();
    }

    @Override
    public void close() {
        VideoPlayback.stop();
    }
}
