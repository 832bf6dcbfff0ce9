package cn.domob.media.cache;

/**
 * One cached resource, as told to the CacheReportCallback.
 */
public class CacheReport {
	public final String groupId;
	public final String resourceId;
	public final String extra;

	CacheReport(String groupId, String resourceId, String extra) {
		this.groupId = groupId;
		this.resourceId = resourceId;
		this.extra = extra;
	}
}
