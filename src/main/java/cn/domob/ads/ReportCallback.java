/*
 * Receives the cache-list response and passes its cache array and sid to
 * CacheManager.cacheResource. Errors are only logged, and a null error is skipped without a log
 * line.
 */
package cn.domob.ads;

import cn.domob.media.cache.CacheManager;

/**
 * A implement of CacheListener for absorbing responses of kinds of requests.
 *
 */
class ReportCallback implements CacheListener {
    final AdController controller;

    ReportCallback(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(final CacheResponse data) {
        CacheManager.cacheResource(controller.context, data.getCacheArray(), "", "", "", data.getSid());
    }

    @Override
    public void onError(final ErrorResponse error) {
        if (error != null) {
            AdController.logger.error("error:" + error.toString());
        }
    }
}
