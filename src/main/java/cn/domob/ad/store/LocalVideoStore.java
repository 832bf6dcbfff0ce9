package cn.domob.ad.store;

import android.content.Context;

import cn.domob.media.cache.CacheManager;

import java.io.File;

/**
 * The videos that CacheManager has fetched, looked up by resource id.
 */
public class LocalVideoStore {

	/** rgid names the group the resource was cached for; each video is its own group. */
	public static LocalVideo find(Context context, String rid, String rgid) {
		// The lookup is keyed by rid alone; rgid does not change which file is found.
		File file = CacheManager.getCacheFile(context, rid);
		// Null when no regular file exists at the cache path.
		return file.isFile() ? new LocalVideo(file.getAbsolutePath()) : null;
	}

	public static void delete(Context context, String groupId) {
		// The result of delete is dropped, so a missing file is silently ignored.
		CacheManager.getCacheFile(context, groupId).delete();
	}
}
