/*
 * Intercepts navigation in the offer-wall WebView and routes each URL by prefix and extension.
 * Media is played, APKs and images are downloaded on new threads, and tel, sms, market and mailto
 * URLs go to OfferUtils helpers. A seven-character custom scheme carries backtick-separated
 * commands that close the wall, start an offer download, dispatch an offer action, report a show
 * count or inject device attributes into the page. Offers are looked up by index in
 * AppOfferActivity.appList, and device data is read from static OfferUtils fields. Each finished
 * page schedules PageFinishedTask on the activity handler one second later.
 */
package com.obnovex.appoffer;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class OfferWebViewClient extends WebViewClient {
	final AppOfferActivity activity;

	protected OfferWebViewClient(AppOfferActivity activity) {
		this.activity = activity;
	}

	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		AppOfferActivity.handler.postDelayed(new PageFinishedTask(this, url),
				1000L);
	}

	/**
	 * Returns true for every handled URL so the WebView does not load it itself. It returns false
	 * only when no branch matches, for example "about:blank". The feedback-template check comes
	 * first, so it takes precedence over the scheme checks. That branch deletes the generated copy
	 * and rewrites it from the template.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean result = false;
		if (url.contains("wall_template/AndroidFeedback.html")) {
			File f = new File(OfferUtils.basePath
					+ "wall_template/newAndroidFeedback.html");
			f.delete();
			this.activity.writeTemplate(
					OfferUtils.basePath + "wall_template/AndroidFeedback.html",
					OfferUtils.basePath
							+ "wall_template/newAndroidFeedback.html");
			result = true;
		} else if ((url != null)
				&& ((url.startsWith("http")) || (url.startsWith("https")))) {
			if ((url.endsWith(".mp3")) || (url.endsWith(".wav"))
					|| (url.endsWith(".mp4")) || (url.endsWith(".3gp"))
					|| (url.endsWith(".mpeg"))) {
				OfferUtils.playMedia(this.activity, url);
				result = true;
			} else if (url.endsWith(".apk")) {
				new Thread(new ApkDownloadTask(this, url)).start();
				result = true;
			} else if ((url.endsWith(".jpeg")) || (url.endsWith(".gif"))
					|| (url.endsWith(".png")) || (url.endsWith(".bmp"))
					|| (url.endsWith(".jpg"))) {
				new Thread(new ImageDownloadTask(this, url)).start();
				result = true;
			} else {
				view.loadUrl(url);
				result = true;
			}
		} else if ((url != null) && (url.startsWith("tel"))) {
			OfferUtils.dialNumber(this.activity, url);
			result = true;
		} else if ((url != null) && (url.startsWith("sms"))) {
			OfferUtils.sendSms(this.activity, url);
			result = true;
		} else if ((url != null) && (url.startsWith("market"))) {
			OfferUtils.openMarket(this.activity, url);
			result = true;
		} else if ((url != null) && (url.startsWith("mailto"))) {
			OfferUtils.sendMail(this.activity, url);
			result = true;
		} else if ((url != null) && (url.startsWith("adwo://"))) {
			// Strips the seven-character scheme prefix and splits the rest on backticks. Each
			// later token has the form key=value, and only the text after its first '=' is used.
			String commandStr = url.substring(7);
			StringTokenizer stz = new StringTokenizer(commandStr, "`");

			String cmd = stz.nextToken();
			if ("adwoCloseWall".equalsIgnoreCase(cmd)) {
				this.activity.finish();
			} else if ("adwoOpenURL".equalsIgnoreCase(cmd)) {
				String tmpStr = stz.nextToken();
				String indexStr = tmpStr.substring(tmpStr.indexOf("=") + 1);
				// Integer.decode also accepts hex or octal, so "index=0x1F" gives 31. The index
				// selects the offer in appList.
				int index = Integer.decode(indexStr).intValue();

				tmpStr = stz.nextToken();
				String typeStr = tmpStr.substring(tmpStr.indexOf("=") + 1);
				int type = Integer.decode(typeStr).intValue();

				OfferItem item = (OfferItem) AppOfferActivity.appList
						.get(index);
				// Type 0 starts OfferDownloadTask with the item's data and a URL taken from a
				// third token. Any other type refreshes item.installed against non-system apps
				// before ActionDispatcher acts on the item.
				if (type == 0) {
					tmpStr = stz.nextToken();
					String downloadUrl = tmpStr
							.substring(tmpStr.indexOf("=") + 1);
					String appName = item.appName;
					String packageName = item.packageName;
					String version = item.version;
					int requiredPoints = item.points;
					String iconUrl = item.iconUrl;
					int sortOrder = item.sortOrder;
					new Thread(
							new OfferDownloadTask(this, appName, downloadUrl,
									packageName, version, requiredPoints, iconUrl,
									sortOrder, index)).start();
				} else {
					PackageManager pm = view.getContext().getPackageManager();
					List<ApplicationInfo> appsInfos = pm
							.getInstalledApplications(0);
					List<ApplicationInfo> userAppsInfo = new ArrayList();
					if ((appsInfos != null) && (appsInfos.size() != 0)) {
						for (ApplicationInfo appInfo : appsInfos) {
							if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
								userAppsInfo.add(appInfo);
							}
						}
					}
					boolean installFlag = OfferUtils.checkInstalled(
							userAppsInfo, pm, item.packageName, item.iconUrl);
					item.installed = installFlag;
					ActionDispatcher dispatcher = ActionDispatcher.getInstance(activity);
					dispatcher.dispatch(view, item);
				}
			} else if ("adwoShowCountRequest".equalsIgnoreCase(cmd)) {
				String tmpStr = stz.nextToken();
				String showCountStr = tmpStr.substring(tmpStr.indexOf("=") + 1);
				if (showCountStr.contains("?")) {
					tmpStr = showCountStr + "&pid=" + OfferUtils.publicId;
					tmpStr = tmpStr + "&mac=" + OfferUtils.macAddress;
					tmpStr = tmpStr + "&deviceid=" + OfferUtils.deviceId;
				} else {
					tmpStr = showCountStr + "?pid=" + OfferUtils.publicId;
					tmpStr = tmpStr + "&mac=" + OfferUtils.macAddress;
					tmpStr = tmpStr + "&deviceid=" + OfferUtils.deviceId;
				}
				// Only the offer server is sent the device's ids.
				if (showCountStr.startsWith(OfferUtils.serverUrl("")))
					new Thread(new ShowCountTask(this, tmpStr)).start();
			} else if ("adwoFetchSubmitAttributes".equalsIgnoreCase(cmd)) {
				try {
					// These defaults are kept when simOperator is null, the text "null" or empty.
					// Otherwise its first three characters and the remainder replace them. An
					// operator shorter than three characters throws, and the catch leaves the page
					// untouched.
					String mnc = "460";
					String mcc = "01";
					if ((OfferUtils.simOperator != null)
							&& (!"null".equals(OfferUtils.simOperator))
							&& (!"".equals(OfferUtils.simOperator))) {
						mnc = OfferUtils.simOperator.substring(0, 3);

						mcc = OfferUtils.simOperator.substring(3,
								OfferUtils.simOperator.length());
					}
					StringBuilder methodStr = new StringBuilder();
					// Builds a javascript: URL calling a page-defined function with one string of
					// the form "&cmsp=pid_deviceid-clientVersion__mnc-mcc_appId". The doubled
					// underscore leaves an empty field between them.
					methodStr.append("javascript:adwoFetchAttributesString(");
					methodStr.append("'&cmsp=");
					methodStr.append(OfferUtils.publicId);
					methodStr.append("_");
					methodStr.append(OfferUtils.deviceId);
					methodStr.append("-");
					methodStr.append(OfferUtils.clientVersion);
					methodStr.append("_");
					methodStr.append("_");
					methodStr.append(mnc);
					methodStr.append("-");
					methodStr.append(mcc);
					methodStr.append("_");
					methodStr.append(OfferUtils.appId);
					methodStr.append("');");
					view.loadUrl(methodStr.toString());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Every custom-scheme URL is consumed, including unrecognised commands.
			result = true;
		}

		return result;
	}
}
