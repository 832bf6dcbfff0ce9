package cn.domob.media.cache;

import android.content.Context;
import android.content.SharedPreferences;

import cn.domob.ads.AdLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The video cache. Resources ({rid, url, expires (seconds, 0 for none)}) are fetched on a worker
 * thread into one file each; the index in the "domob_cache" preferences keeps their expiry, and
 * the oldest go once there are more than cachedMax.
 */
public class CacheManager {
	private static AdLogger logger = new AdLogger(CacheManager.class.getSimpleName());

	private static PlayHandler playHandler;
	private static CacheReportCallback reportListener;
	/**
	 * Default limit; setCachedMax trims the cache at once.
	 */
	private static int cachedMax = 20;

	public static void init(Context context, PlayHandler handler) {
		playHandler = handler;
	}

	public static void registerReportListener(CacheReportCallback listener) {
		reportListener = listener;
	}

	public static void setCachedMax(Context context, int max) {
		cachedMax = max;
		trim(context);
	}

	public static File getCacheFile(Context context, String rid) {
		return new File(context.getDir("domob_video_cache", Context.MODE_PRIVATE), rid);
	}

	/** The ids of the cached resources, comma separated, sent as "cd". */
	public static String getCd(Context context) {
		// Trimmed first so expired or deleted files are not listed.
		trim(context);
		StringBuilder cd = new StringBuilder();
		for (Iterator it = index(context).getAll().keySet().iterator(); it.hasNext();) {
			cd.append(cd.length() > 0 ? "," : "").append(it.next());
		}
		return cd.toString();
	}

	/**
	 * Caches each resource that is not cached yet. When eventName is set, the handler given to
	 * init plays tag once the resources are in.
	 */
	public static void cacheResource(final Context context, final JSONArray resources,
			final String tag, final String eventName, final String eventAttr, final String extra) {
		if (resources == null) {
			return;
		}
		// One new thread per call fetches the resources one after another; play then runs on that
		// same thread.
		new Thread() {
			@Override
			public void run() {
				for (int i = 0; i < resources.length(); i++) {
					cache(context, resources.optJSONObject(i), extra);
				}
				trim(context);
				// Play is asked for even when some resources failed.
				if (eventName != null && eventName.length() > 0 && playHandler != null) {
					playHandler.play(context, tag, eventName, eventAttr);
				}
			}
		}.start();
	}

	private static void cache(Context context, JSONObject item, String extra) {
		// A null entry or one without rid or url is reported as cacheFailed.
		String rid = item == null ? "" : item.optString("rid");
		String url = item == null ? "" : item.optString("url");
		CacheReport report = new CacheReport(rid, rid, extra);
		if (rid.length() == 0 || url.length() == 0) {
			report(report, "cacheFailed");
			return;
		}
		File file = getCacheFile(context, rid);
		// Both the file and its index entry are needed; a file without an entry is downloaded
		// again.
		if (file.isFile() && index(context).contains(rid)) {
			report(report, "cached");
			return;
		}
		report(report, "downloadStart");
		String result = download(url, file);
		if (result == null) {
			// expires is seconds from now, so 3600 gives now + 3,600,000 ms; 0 or less never
			// expires (Long.MAX_VALUE).
			long expires = item.optLong("expires", 0);
			index(context).edit().putLong(rid, expires > 0
					? System.currentTimeMillis() + expires * 1000 : Long.MAX_VALUE).commit();
			if (reportListener != null) {
				reportListener.onUrlResolved(url, file.getAbsolutePath());
			}
			report(report, "downloadSuccess");
		} else {
			report(report, result);
		}
	}

	/** Returns null when the file is in place, else the kind of failure. */
	private static String download(String url, File file) {
		File part = new File(file.getPath() + ".part");
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return "requestFailed";
			}
			long length = conn.getContentLength();
			long total = 0;
			InputStream is = conn.getInputStream();
			OutputStream os;
			try {
				os = new FileOutputStream(part);
			} catch (IOException e) {
				// Closed here because the finally block only disconnects.
				is.close();
				return "saveFailed";
			}
			byte[] buf = new byte[8192];
			int n;
			while ((n = is.read(buf)) != -1) {
				os.write(buf, 0, n);
				total += n;
			}
			os.close();
			is.close();
			// An unknown length (-1) skips the size check; a short body is discarded as
			// downloadAborted.
			if (length >= 0 && total != length) {
				part.delete();
				return "downloadAborted";
			}
			// The rename keeps a half-written file from appearing under the rid name.
			return part.renameTo(file) ? null : "saveFailed";
		} catch (Exception e) {
			logger.logException(e);
			part.delete();
			return "downloadFailed";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void report(CacheReport report, String kind) {
		if (reportListener == null) {
			return;
		}
		if (kind.equals("downloadStart")) {
			reportListener.onDownloadStart(report);
		} else if (kind.equals("downloadSuccess")) {
			reportListener.onDownloadSuccess(report);
		} else if (kind.equals("cached")) {
			reportListener.onCached(report);
		} else if (kind.equals("cacheFailed")) {
			reportListener.onCacheFailed(report);
		} else if (kind.equals("requestFailed")) {
			reportListener.onRequestFailed(report);
		} else if (kind.equals("saveFailed")) {
			reportListener.onSaveFailed(report);
		} else if (kind.equals("downloadAborted")) {
			reportListener.onDownloadAborted(report);
		} else {
			// Every other kind, downloadFailed included, goes to onDownloadFailed.
			reportListener.onDownloadFailed(report);
		}
	}

	/** Drops expired and lost entries, then the soonest to expire beyond cachedMax. */
	private static synchronized void trim(Context context) {
		SharedPreferences index = index(context);
		SharedPreferences.Editor editor = index.edit();
		ArrayList kept = new ArrayList();
		long now = System.currentTimeMillis();
		for (Iterator it = index.getAll().entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			String rid = (String) entry.getKey();
			long expiry = ((Long) entry.getValue()).longValue();
			// Entries whose file is gone are dropped, so afterwards the index lists only files
			// that were present during the trim.
			if (expiry < now || !getCacheFile(context, rid).isFile()) {
				drop(context, editor, rid);
			} else {
				kept.add(expiry + ":" + rid);
			}
		}
		Collections.sort(kept);
		// Drops the first size - cachedMax entries and none when size is at most cachedMax; 23
		// kept with a max of 20 drops 3.
		for (int i = 0; i < kept.size() - cachedMax; i++) {
			String entry = (String) kept.get(i);
			// The rid is everything after the first ':', since the expiry in front contains none.
			drop(context, editor, entry.substring(entry.indexOf(':') + 1));
		}
		editor.commit();
	}

	private static void drop(Context context, SharedPreferences.Editor editor, String rid) {
		getCacheFile(context, rid).delete();
		editor.remove(rid);
	}

	private static SharedPreferences index(Context context) {
		return context.getSharedPreferences("domob_cache", Context.MODE_PRIVATE);
	}

	/** Play state of a cached resource: 1 start, 2 pause, 3 resume, 4 complete. */
	public static void reportState(Context context, Object tag, int state) {
		// The key is built by string concatenation, so a null tag is stored as "state_null".
		play(context).edit().putInt("state_" + tag, state).commit();
	}

	public static void reportPlayEvent(Context context, Object tag, String eventName, long eventAttr) {
		// One value per tag and event name; a later report overwrites it.
		play(context).edit().putLong("event_" + tag + "_" + eventName, eventAttr).commit();
	}

	public static void reportCacheEvent(Context context, Object tag, String cacheUrl, long launchTime) {
		play(context).edit().putLong("launch_" + tag, launchTime).commit();
		logger.debug("play " + tag + " from " + cacheUrl);
	}

	private static SharedPreferences play(Context context) {
		return context.getSharedPreferences("domob_cache_play", Context.MODE_PRIVATE);
	}
}
