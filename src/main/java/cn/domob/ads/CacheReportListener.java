/*
 * Turns cache library callbacks into incident reports, using the owning AdController's context and
 * each report's group id, resource id and extra data. The download callbacks send one of three
 * event names, res_download_start, res_download_success or res_download_failed, through
 * IncidentReporter, and all but the abort callback also write a debug line. Several different
 * outcomes share one event: a cache hit counts as a success, while cache, save and request
 * failures and aborts all count as a failed download.
 */
package cn.domob.ads;

import cn.domob.media.cache.CacheReport;
import cn.domob.media.cache.CacheReportCallback;

/**
 * Forwards cache download reports to the incident reporter.
 */
class CacheReportListener implements CacheReportCallback {

    /**
     * Supplies the context for every IncidentReporter call below, so it must be set before the
     * cache library fires any callback.
     */
    final AdController controller;

    CacheReportListener(AdController controller) {
        this.controller = controller;
    }

    @Override
    public void onUrlResolved(final String adUrl, final String cacheUrl) {
    }

    @Override
    public void onDownloadSuccess(final CacheReport report) {
        AdController.logger.debug("CacheReportType.VIDEO_CACHE_RES_DOWNLOAD_SUCCESS:res_download_success");
        IncidentReporter.reportEvent(controller.context, "res_download_success", report.groupId, report.resourceId, report.extra);
    }

    @Override
    public void onCached(final CacheReport report) {
        // A resource served from the cache sends the same success event as a fresh download, so
        // the reports alone cannot tell the two apart.
        AdController.logger.debug("CacheReportType.VIDEO_CACHE_RES_DOWNLOAD_SUCCESS:res_download_success");
        IncidentReporter.reportEvent(controller.context, "res_download_success", report.groupId, report.resourceId, report.extra);
    }

    @Override
    public void onDownloadFailed(final CacheReport report) {
        AdController.logger.debug("CacheReportType.VIDEO_CACHE_RES_DOWNLOAD_FAILED:res_download_failed");
        IncidentReporter.reportEvent(controller.context, "res_download_failed", report.groupId, report.resourceId, report.extra);
    }

    @Override
    public void onDownloadStart(final CacheReport report) {
        AdController.logger.debug("CacheReportType.VIDEO_CACHE_RES_DOWNLOAD_START:res_download_start");
        IncidentReporter.reportEvent(controller.context, "res_download_start", report.groupId, report.resourceId, report.extra);
    }

    @Override
    public void onCacheFailed(final CacheReport report) {
        // Cache, save and request failures all share the download-failed event and log line, so
        // the event name alone does not show which step failed.
        AdController.logger.debug("CacheReportType.VIDEO_CACHE_RES_DOWNLOAD_FAILED:res_download_failed");
        IncidentReporter.reportEvent(controller.context, "res_download_failed", report.groupId, report.resourceId, report.extra);
    }

    @Override
    public void onSaveFailed(final CacheReport report) {
        AdController.logger.debug("CacheReportType.VIDEO_CACHE_RES_DOWNLOAD_FAILED:res_download_failed");
        IncidentReporter.reportEvent(controller.context, "res_download_failed", report.groupId, report.resourceId, report.extra);
    }

    @Override
    public void onRequestFailed(final CacheReport report) {
        AdController.logger.debug("CacheReportType.VIDEO_CACHE_RES_DOWNLOAD_FAILED:res_download_failed");
        IncidentReporter.reportEvent(controller.context, "res_download_failed", report.groupId, report.resourceId, report.extra);
    }

    @Override
    public void onDownloadAborted(final CacheReport report) {
        // An abort is reported as a failed download but, unlike the other failure callbacks,
        // writes no debug line.
        IncidentReporter.reportEvent(controller.context, "res_download_failed", report.groupId, report.resourceId, report.extra);
    }
}
