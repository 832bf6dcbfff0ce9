package cn.domob.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.domob.ads.AdLogger;
import cn.domob.ads.SdkUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 一个应用下载任务：在自己的线程上把 APK 下载到 &lt;md5(url)&gt;.apk，通知栏显示进度（点击打开
 * OActivity，可取消），下载完成后打开安装界面。tasks 按下载地址记着进行中的任务。
 */
public class DownloadTask {
	static AdLogger logger = new AdLogger(DownloadTask.class.getSimpleName());
	/**
	 * Keyed by download URL; an entry lasts from download() until the finish or stop().
	 */
	static HashMap tasks = new HashMap();
	static boolean notifyOnError = true;

	static final int STATUS_START = 1;
	static final int STATUS_REPEAT = 2;
	static final int STATUS_ERROR = 6;

	TaskCallback callback;
	Handler handler;
	String appName;

	private Context context;
	private String url;
	private String title;
	private boolean showNotification;
	private File apk;
	private volatile boolean stopped = false;

	private DownloadTask(Context context, String url, String appName,
			TaskCallback callback, String title, boolean showNotification) {
		this.context = context;
		this.url = url;
		this.appName = appName;
		this.callback = callback;
		this.title = title;
		this.showNotification = showNotification;
		this.apk = apkFile(context, url);
		// Runs onProgress on the main thread with msg.what as the percent.
		this.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				onProgress(msg.what);
			}
		};
	}

	static void download(String url, String name, String pkg, Context context,
			TaskCallback callback, String title, boolean showNotification) {
		// One task per URL, so a repeated request only reports STATUS_REPEAT and starts nothing.
		if (tasks.containsKey(url)) {
			callback.onStatusChange(STATUS_REPEAT, name);
			return;
		}
		DownloadTask task = new DownloadTask(context, url, name, callback, title,
				showNotification);
		// Registered before start() so a second request for the same URL is seen as a repeat.
		tasks.put(url, task);
		callback.onStatusChange(STATUS_START, name);
		task.start();
	}

	/** 已下载过的 APK 直接安装 */
	static Intent getLaunchIntent(Context context, String url, String name) {
		File file = apkFile(context, url);
		return file.isFile() ? installIntent(file) : null;
	}

	private static File apkFile(Context context, String url) {
		// Falls back to internal storage when external storage is unavailable; md5(url) maps the
		// same URL to the same file each time.
		File dir = context.getExternalFilesDir("download");
		if (dir == null) {
			dir = context.getFilesDir();
		}
		return new File(dir, SdkUtil.md5(url) + ".apk");
	}

	private static Intent installIntent(File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}

	private void start() {
		final DownloadProgressObserver observer = new TaskProgressObserver(this);
		notify("正在下载", 0, true);
		new Thread() {
			@Override
			public void run() {
				// Data goes to <apk>.part and is renamed only when complete, so an existing apk
				// file is a finished download that getLaunchIntent can install.
				File part = new File(apk.getPath() + ".part");
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(20000);
					conn.setReadTimeout(20000);
					// Any status other than 200 is reported as "HTTP <code>".
					if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
						observer.onError("HTTP " + conn.getResponseCode());
						return;
					}
					long length = conn.getContentLength();
					long done = 0;
					int last = 0;
					InputStream is = conn.getInputStream();
					OutputStream os = new FileOutputStream(part);
					byte[] buf = new byte[8192];
					int n;
					while (!stopped && (n = is.read(buf)) != -1) {
						os.write(buf, 0, n);
						done += n;
						// Scaled to 99 so that 100 is sent only after the rename; 5 MB of 10 MB
						// gives 49. An unknown length (-1) stays at 0.
						int percent = length > 0 ? (int) (done * 99 / length) : 0;
						// Only rises are sent, so there are at most 99 updates before the final
						// one.
						if (percent > last) {
							last = percent;
							observer.onProgress(percent);
						}
					}
					os.close();
					is.close();
					conn.disconnect();
					// After stop() the loop ends, the partial file is removed, and neither
					// progress nor an error follows.
					if (stopped) {
						part.delete();
					} else if (part.renameTo(apk)) {
						observer.onProgress(100);
					} else {
						throw new IOException("cannot save " + apk);
					}
				} catch (Exception e) {
					part.delete();
					observer.onError(String.valueOf(e.getMessage()));
				}
			}
		}.start();
	}

	private void onProgress(int percent) {
		// Messages still queued after stop() are ignored.
		if (stopped) {
			return;
		}
		if (percent < 100) {
			notify("正在下载", percent, true);
			return;
		}
		// Removed before the install screen opens, so the same URL can be downloaded again.
		tasks.remove(url);
		cancelNotification();
		if (callback != null) {
			callback.onFinish();
		}
		context.startActivity(installIntent(apk));
	}

	void stop() {
		// Sets stopped first so the download thread and queued messages see it; the callback is
		// not told here.
		stopped = true;
		tasks.remove(url);
		cancelNotification();
	}

	TaskCallback getCallback() {
		return callback;
	}

	void notifyError(String message) {
		notify("下载失败：" + message, -1, false);
	}

	private void notify(String text, int percent, boolean ongoing) {
		// With notifications off nothing is shown, and OActivity cannot be reached from a notice.
		if (!showNotification) {
			return;
		}
		NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating an existing channel again changes nothing, so doing it on every notice is
			// harmless.
			nm.createNotificationChannel(new NotificationChannel("domob_download", "下载",
					NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, "domob_download");
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(title != null ? title : appName)
				.setContentText(text)
				.setOngoing(ongoing);
		// -1 leaves out the progress bar, as the error notice does.
		if (percent >= 0) {
			builder.setProgress(100, percent, false);
		}
		// Only ongoing notices open OActivity; url.hashCode() is both the request code and the
		// notice id, so each URL keeps a single notice.
		if (ongoing) {
			Intent intent = new Intent(context, OActivity.class);
			intent.putExtra("taskKey", url);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later.
			builder.setContentIntent(PendingIntent.getActivity(context, url.hashCode(), intent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		}
		nm.notify(url.hashCode(), builder.build());
	}

	private void cancelNotification() {
		if (showNotification) {
			((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
					.cancel(url.hashCode());
		}
	}
}
