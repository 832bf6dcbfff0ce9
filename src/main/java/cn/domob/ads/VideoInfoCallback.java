/*
 * Handles the video-info response. When the response carries a video, it builds a local cache URI
 * from the resource id and hands the whole response to a new VideoCacheTask to play. With no
 * video, or on an error, it shows the fallback message through showMessage instead. Both paths set
 * autoRefresh at the end, so refreshing starts again whatever the outcome.
 */
package cn.domob.ads;

class VideoInfoCallback implements VideoListener {
    final AdController controller;
    final boolean showFallback;

    VideoInfoCallback(final AdController controller, final boolean showFallback) {
        this.controller = controller;
        this.showFallback = showFallback;
    }

    @Override
    public void onResult(final VideoResponse data) {
        final VideoInfo video = data.getVideoInfo();
        AdController.logger.debug("unit name:" + data.getUnitName());
        if (video != null) {
            AdController.logger.debug("video info:" + video.toString());
            final String url = video.getUrl();
            final String rid = video.getRid();
            final String urlurl = video.getAdUrl();
            AdController.logger.debug("url:" + url + "urlrid:" + rid + "urlurl:" + urlurl);
            // The same rid fills both query parameters; for example, rid 42 puts 42 in both rgid
            // and rid.
            final String videoCache = String.format("domob://cache/?rgid=%s&rid=%s", rid, rid);
            AdController.logger.error("videoCache:" + videoCache);
            // The new loader is stored on the controller so it stays reachable after this callback
            // returns.
            controller.loader = new VideoCacheTask(controller.context, controller, data, controller.callback);
            controller.loader.playLocalVideo(videoCache, data, rid, urlurl);
        }
        else {
            controller.showMessage(showFallback, controller.unitName);
        }
        controller.autoRefresh = true;
    }

    @Override
    public void onError(final ErrorResponse error) {
        AdController.logger.error("error:" + error.toString());
        controller.showMessage(showFallback, controller.unitName);
        controller.autoRefresh = true;
    }
}
