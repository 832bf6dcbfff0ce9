package cn.domob.media.cache;

public interface CacheReportCallback {
	void onUrlResolved(String url, String cachePath);

	void onDownloadStart(CacheReport report);

	void onDownloadSuccess(CacheReport report);

	/** The resource was cached already. */
	void onCached(CacheReport report);

	void onDownloadFailed(CacheReport report);

	/** The resource cannot be cached: it has no id or address. */
	void onCacheFailed(CacheReport report);

	void onSaveFailed(CacheReport report);

	void onRequestFailed(CacheReport report);

	/** The connection ended before the whole file came. */
	void onDownloadAborted(CacheReport report);
}
