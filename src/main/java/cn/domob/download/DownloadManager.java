package cn.domob.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import cn.domob.ads.AdInfo;

import java.util.HashMap;

/**
 * 记着要下载的应用（按包名）。应用装好时告诉它的监听者，并打开应用，即激活。
 */
public class DownloadManager {
	private static DownloadManager instance;

	private final Context context;
	private DownloadObserver listener;
	/** 包名 -> {AdInfo, DownloadObserver} */
	private final HashMap tasks = new HashMap();

	private DownloadManager(Context context) {
		this.context = context;
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		// Registered once on the application context for the life of the process;
		// ACTION_PACKAGE_ADDED carries a package: URI, so the filter needs that scheme to match.
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The scheme-specific part of package:<name> is the package name.
				onPackageAdded(intent.getData().getSchemeSpecificPart());
			}
		}, filter);
	}

	public static synchronized void init(Context context, DownloadObserver listener) {
		if (instance == null) {
			instance = new DownloadManager(context.getApplicationContext());
		}
		// A later init keeps the instance but swaps the listener; tasks already added keep the
		// listener they were added with.
		instance.listener = listener;
	}

	public static DownloadManager getInstance() {
		return instance;
	}

	public synchronized void addTask(AdInfo info) {
		if (info.getPackageName() != null && info.getPackageName().length() > 0) {
			// Ads without a package name are not tracked; adding the same package again replaces
			// the earlier task.
			tasks.put(info.getPackageName(), new Object[] { info, listener });
		}
	}

	private void onPackageAdded(String packageName) {
		Object[] task;
		synchronized (this) {
			// Removing under the lock makes each install trigger its task once, and the callbacks
			// then run outside the lock.
			task = (Object[]) tasks.remove(packageName);
		}
		if (task == null) {
			return;
		}
		AdInfo info = (AdInfo) task[0];
		DownloadObserver observer = (DownloadObserver) task[1];
		observer.onInstallSuccess(info);
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
		if (launch != null) {
			// Needed because the application context has no activity to start from.
			launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(launch);
			observer.onAppActivated(info);
		}
	}
}
