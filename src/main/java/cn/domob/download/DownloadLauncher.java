/*
 * Reads download details from an ad URI's query parameters when launch is called. If
 * DownloadTask.getLaunchIntent returns an intent, that intent is started on the UI thread;
 * otherwise a download begins. The fields filled by parsing are the ones startDownload reads.
 */
package cn.domob.download;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cn.domob.ads.AdInfo;
import cn.domob.ads.AdLogger;
import cn.domob.ads.SdkUtil;

import java.io.UnsupportedEncodingException;

public class DownloadLauncher {
	AdLogger logger = new AdLogger(DownloadLauncher.class.getSimpleName());
	Context context = null;
	AdInfo info = null;
	DownloadObserver callback = null;
	private Uri uri = null;

	public DownloadLauncher(Context context, Uri uri, AdInfo info,
			DownloadObserver callback) {
		this.context = context;
		this.info = info;
		this.callback = callback;
		this.uri = uri;
	}

	private String getQueryParam(Uri uri, String key)
			throws UnsupportedEncodingException {
		return uri.getQueryParameter(key);
	}

	private boolean autoRun = false;
	private String appName;
	private String packageName;
	private int versionCode;
	private String versionName;
	private String url;
	private String title;

	private void parseDownloadInfo() {
		try {
			url = getQueryParam(uri, "url");
			// Boolean.valueOf is true only for "true" in any case, so any other value means false.
			autoRun = getQueryParam(uri, "auto_run") == null ? false
					: Boolean.valueOf(getQueryParam(uri, "auto_run"));
			appName = getQueryParam(uri, "name");
			packageName = getQueryParam(uri, "pkg");
			// A missing vc parameter sets the version code to 1.
			versionCode = getQueryParam(uri, "vc") == null ? 1 : Integer
					.valueOf(getQueryParam(uri, "vc"));
			versionName = getQueryParam(uri, "vn");
		} catch (UnsupportedEncodingException e) {
			logger.error("Error happened in getting download info");
		}
	}

	private void startDownload() {
		logger.debug("Start Download url:" + url);
				// This uses the constructor's context, not the one passed to launch, and progress
				// returns through a ListenerAdapter that wraps this launcher.
				DownloadTask.download(url, appName,
						packageName, context, new ListenerAdapter(this), title,
						true);
	}

	public void launch(Context context) {
		// With a null URI nothing is parsed, so url stays null and appName takes the default
		// below.
		if (uri != null) {
			parseDownloadInfo();
		}
		if (SdkUtil.isNullOrEmpty(appName)) {
			appName = "应用";
		}
		Intent intent = DownloadTask.getLaunchIntent(context,
				url, appName);
		if (intent != null) {
			// The context is cast to Activity, so a non-null context here must be an Activity for
			// the UI-thread post.
			if (context != null) {
				((Activity)context).runOnUiThread(new Runnable(){
					@Override
					public void run()
					{
						context.startActivity(intent);
					}
				});
			}
			// Handle open directly
		} else {
			startDownload();
		}
	}
}
