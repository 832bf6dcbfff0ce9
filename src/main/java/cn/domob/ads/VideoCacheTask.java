/*
 * Ties one video ad to its playback, clicks and reporting. The constructor copies ids, the video
 * URL, the tracking param and a frequency list from the response's VideoInfo, and registers the
 * list with FreqManager. playLocalVideo looks up the cached file and posts a launch to the main
 * thread. Player, impression, landing-page and download callbacks each become a report map sent
 * through IncidentReporter, signed with rnd and vcode when a tracking param exists. URL commands
 * from the player go through handleUrl, and the frequency list is released only when playback
 * finishes.
 */
package cn.domob.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Toast;

import cn.domob.core.freq.FreqManager;
import cn.domob.ad.store.LocalVideo;
import cn.domob.ad.store.LocalVideoStore;
import cn.domob.ad.video.AdActionListener;
import cn.domob.ad.video.CloseCallback;
import cn.domob.ad.video.ImpressionListener;
import cn.domob.ad.video.VideoPlayerActivity;
import cn.domob.b.callback.ActionListener;
import cn.domob.b.callback.AdCallback;
import cn.domob.b.callback.DetailDialog;
import cn.domob.b.callback.LaunchHandler;
import cn.domob.download.DownloadEventListener;
import cn.domob.download.DownloadLauncher;
import cn.domob.download.DownloadManager;
import cn.domob.download.DownloadObserver;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;

public class VideoCacheTask implements AdActionListener, ImpressionListener,
		ActionListener, AdCallback, DownloadEventListener, DownloadObserver {
	static AdLogger LOG = new AdLogger(VideoCacheTask.class.getSimpleName());
	/**
	 * The shown video dialog. closeVideo and onClose dismiss it, and onDialogDismissed clears it
	 * so later closes skip the dismiss.
	 */
	Dialog dialog = null;
	String unitName;
	/**
	 * Told of each close through onClosed, after the dialog is dismissed.
	 */
	WallCloseListener listener;
	/**
	 * Set only by playLocalVideo. onDelete removes the stored video under this id, so it is null
	 * before a local play.
	 */
	String groupId;
	String videoId;
	String resourceId;
	/**
	 * Maps keys of the form d_<progress> to arrays of third-party URLs that onProgress reports
	 * when playback reaches that point.
	 */
	HashMap monitorUrls;
	Context context;
	// Their sum, in ms, is how long the player holds back its delayed close button; nothing sets
	// them, so it shows at once.
	int offset;
	int length;
	// Told when the video dialog goes away; a host may set it.
	CloseCallback dismissListener;

	private AdController containerView;
	private String videoUrl;

	/**
	 * When non-null, the report methods add it as tr, along with a nonce and signature built from
	 * the server key and device id.
	 */
	private String trackingParam;
	/**
	 * Registered with FreqManager in the constructor and released by reportPlayEnd.
	 */
	private JSONArray cacheUrls = null;

	/**
	 * Bound to the main looper, so posted tasks run on the UI thread whatever thread posts them.
	 */
	protected Handler mainHandler = new Handler(Looper.getMainLooper());

	public VideoCacheTask(Context context, AdController view,
			VideoResponse response, WallCloseListener listener) {
		this.context = context;
		this.containerView = view;
		this.listener = listener;

		VideoInfo info = response.getVideoInfo();
		unitName = response.getUnitName();
		LOG.debug("unit name:" + response.getUnitName());
		// With no VideoInfo, the ids, URL and tracking fields stay null and FreqManager is not
		// registered.
		if (info != null) {
			LOG.debug("video info:" + info.toString());
			String openUrl = info.getUrl();
			// This local videoId shadows the field, which takes info.getPoint() instead.
			String videoId = info.getRid();
			String jsonData = info.getAdUrl();

			videoUrl = info.getUrl();
			this.videoId = info.getPoint();
			resourceId = info.getId();
			cacheUrls = info.getFreq();
			
			FreqManager.register(this.context, cacheUrls);
			
			LOG.debug("url:" + openUrl + "urlrid:" + videoId + "urlurl:"
					+ jsonData);
			// Built only for the debug log below.
			String videoCache = String.format("domob://cache/?rgid=%s&rid=%s",
					videoId, videoId);
			LOG.debug("videoCache:" + videoCache);
			trackingParam = info.getTr();
		}
	}

	/**
	 * Turns monitor keys into the numbers after their first underscore, so d_30 gives 30. Keys
	 * with no underscore or a non-numeric part are skipped. Order follows HashMap iteration, and a
	 * null map gives an empty array.
	 */
	long[] parseTrackIds(HashMap monitor) {
		ArrayList<Long> list = new ArrayList<Long>();
		if (monitor != null) {
			for (Iterator it = monitor.keySet().iterator(); it.hasNext();) {
				String key = (String) it.next();
				long time = -1;
				try {
					String[] strs = key.split("_");
					if (strs.length > 1) {
						time = Long.parseLong(strs[1]);
					}
				} catch (NumberFormatException e) {
					LOG.logException(e);
				}

				if (time == -1) {
					continue;
				} else {
					list.add(new Long(time));
				}

			}
		}

		long[] ids = new long[list.size()];
		for (int i = 0; i < ids.length; ++i) {
			ids[i] = list.get(i);
		}

		return ids;
	}

	/**
	 * Runs one URL command and returns false only for an unknown host. URLs starting with http
	 * open in a browser after a detail_jump report. Other URLs are dispatched on their host
	 * whatever the scheme, so a URL with host toast and msg=hi shows a toast with hi. A missing
	 * host becomes empty and counts as unknown.
	 */
	private boolean handleUrl(String url) {
		boolean handled = true;
		if (url.startsWith("http")) {
			Intent i = SdkUtil.createBrowserIntent(context, Uri.parse(url));
			// If no browser intent is built, a generic ACTION_VIEW intent lets the system pick a
			// handler.
			if (i == null) {
				i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			}
			reportEntrance("detail_jump", resourceId);
			context.startActivity(i);
		} else {
			Uri uri = Uri.parse(url);
			String admainDomain = uri.getHost();
			if (admainDomain == null) {
				admainDomain = "";
			}
			if (admainDomain.equals("videoclose")) {
				closeVideo();
			} else if (admainDomain.equals("inapp")) { // 应用内adbrowser打开
				reportEntrance("detail_jump", resourceId);
				try {
					// The url parameter arrives encoded and is decoded as UTF-8 before the in-app
					// dialog opens. A missing parameter shows nothing, and a decoding failure is
					// logged.
					String adUrl = uri.getQueryParameter("url");
					if (adUrl != null) {
						new DetailDialog(context, URLDecoder.decode(adUrl,
								"UTF-8"), null, this, null).create().show();
					}
				} catch (Exception e) {
					LOG.logException(e);
				}
			} else if (admainDomain.equals("download")) {
				reportEntrance("detail_download", resourceId);

				String adUrl = uri.getQueryParameter("url");
				String name = uri.getQueryParameter("name");
				String packageName = uri.getQueryParameter("pkg");
				String versionName = uri.getQueryParameter("vn");
				String autoRun = uri.getQueryParameter("auto_run");

				// The download is described by the query parameters name, pkg, vn, auto_run and
				// url, with resourceId as the ad id.
				AdInfo ad = new AdInfo();

				ad.setAdId(resourceId);
				ad.setAdName(name);
				ad.setRunParam(autoRun);
				ad.setUrl(adUrl);

				ad.setVersionName(versionName);
				ad.setPackageName(packageName);

				try {
					URLDecoder.decode(adUrl, "UTF-8");
				} catch (Exception e) {
					e.printStackTrace();
				}

				// This task is handed to both the manager and the launcher as their listener.
				DownloadManager.init(context, this);
				DownloadManager.getInstance().addTask(ad);

				DownloadLauncher dl = new DownloadLauncher(context, uri, ad,
						this);
				dl.launch(context);
			} else if (admainDomain.equals("launch")) { // 直接打开
				LaunchHandler lh = new LaunchHandler(context, uri, this, null);
				lh.launch();
			} else if (admainDomain.equals("toast")) {
				String msg = uri.getQueryParameter("msg");
				showToast(msg);
			} else if (admainDomain.equals("outapp")) { // 应用外打开
				String targetUrl = uri.getQueryParameter("url");
				if (targetUrl != null) {
					Intent i = null;
					// An exception while building the browser intent is ignored, so the
					// ACTION_VIEW fallback still opens the URL.
					try {
						i = SdkUtil.createBrowserIntent(context,
								Uri.parse(targetUrl));
					} catch (Exception e) {
					}

					if (i == null) {
						i = new Intent(Intent.ACTION_VIEW,
								Uri.parse(targetUrl));
					}

					context.startActivity(i);
				}
			} else {// 非以上命令
				LOG.error("Action_url:" + admainDomain);
				handled = false;
			}
		}

		return handled;
	}

	/**
	 * Toasts must be shown on the UI thread, so the context is cast to Activity; any other context
	 * type throws ClassCastException.
	 */
	private void showToast(String msg) {
		((Activity) context).runOnUiThread(new ToastShowTask(this, msg));
	}

	/**
	 * Dismisses the dialog, then tells the close listener. An exception anywhere is logged, so a
	 * failing dismiss also skips onClosed.
	 */
	final void closeVideo() {
		try {
			if (dialog != null) {
				dialog.dismiss();
			}

			if (listener != null)
				listener.onClosed();

		} catch (Exception e) {
			LOG.logException(e);
		}

	}

	/**
	 * Sends the video_entrance report each time the dialog is shown.
	 */
	void onDialogShown() {
		reportVideoEntrance();
	}

	void onDialogDismissed() {
		dialog = null;
	}

	@Override
	public void onDelete() {
		// 删除本地文件
		LocalVideoStore.delete(context, groupId);
		LOG.debug("Delete local file：id:" + resourceId + "mVideoGroupID:"
				+ groupId);
	}

	/**
	 * Reports progress as a video_imp impression, then passes each non-empty third-party URL
	 * stored under d_<progress> to IncidentReporter; progress 25 looks up d_25.
	 */
	@Override
	public void onProgress(long progress) {
		reportImpression(resourceId, "progress", progress + "");
		LOG.debug("Video playback phase:" + progress);
		if (monitorUrls != null) {
			String[] urls = (String[]) monitorUrls.get("d_"
					+ String.valueOf(progress));
			if (urls != null) {
				for (int i = 0; i < urls.length; i++) {
					if (SdkUtil.isEmptyString(urls[i]))
						continue;
					else {
						IncidentReporter.reportIncident(context, urls[i],
								"third monitor( " + progress + " )");
					}
				}
			}
		}
	}

	@Override
	public void onReady(VideoPlayerActivity player) {
		// The dialog task runs on the UI thread, so the context must be an Activity.
		LOG.debug("When video ready to succeed");
		((Activity) context).runOnUiThread(new DialogShowTask(this, player));

	}

	// 广告效果监测
	@Override
	public void onAdLoaded(AdInfo info) {
		reportLoadEvent("load_success", resourceId, trackingParam);
	}

	@Override
	public void onOverrideUrl(String url) {
		LOG.debug("overrideURL::" + url);
		handleUrl(url);
	}

	@Override
	public void onPageReady(String title, WebView v, AdInfo adinfo) {
	}

	@Override
	public void onLaunchFailed(String url, AdInfo ad) {
		reportLoadEvent("la_failed", resourceId, trackingParam);
	}

	// 检测到本地视频文件打开播放
	public void playLocalVideo(String clickURL, VideoResponse response,
			String rid, String rgid) {

		// Uses rid as both group and resource id in the lookup. If no stored video or path is
		// found, nothing is played and no error is raised. The launch is posted to the main
		// handler, so it runs later on the UI thread.
		this.groupId = rid;
		LOG.debug("groupID:" + rid + "resourceID:" + rid);
		LocalVideo localVideo = LocalVideoStore.find(context, rid, rid);
		String realTimeVideoPath = null;
		if (localVideo != null) {
			realTimeVideoPath = localVideo.getPath();
			LOG.debug("video Local Path:" + realTimeVideoPath);
			if (realTimeVideoPath != null) {
				mainHandler.post(new VideoLaunchTask(this, response,
						realTimeVideoPath));
			}
		}
	}

	/**
	 * Reports a click-type entrance, detail_jump or detail_download, to the Crp URL from
	 * PrefsStore, with entr_type 2 and the signed tracking fields.
	 */
	protected void reportEntrance(String type, String resourceId) {
		HashMap<String, String> requestMap = new HashMap<String, String>();
		String reportUrl = PrefsStore.getInstance().getCrp(context);

		requestMap.put("id", resourceId);
		requestMap.put("type", type);
		requestMap.put("rpURL", reportUrl);
		requestMap.put("entr_type", "2");

		if (trackingParam != null) {
			SignedParams signed = SignatureBuilder.build(
					SdkCredentials.getServerKey(),
					DeviceUtils.getDeviceId(context), trackingParam);
			requestMap.put("tr", trackingParam);

			requestMap.put("rnd", signed.getNonce());
			requestMap.put("vcode", signed.getSignature());
		}
		IncidentReporter.sendReport(context, requestMap);
	}

	@Override
	public void onUrlAction(String clickURL, String adData, AdInfo ad) {
	}

	/**
	 * Sends a video_imp report to the impression tracker. phase is start, min, progress or finish,
	 * and total carries the time point as a string.
	 */
	protected void reportImpression(String resourceId, String phase,
			String total) {
		HashMap<String, String> requestMap = new HashMap<String, String>();

		String reportUrl = PrefsStore.getInstance().getImpTracker(context);

		requestMap.put("rpURL", reportUrl);
		requestMap.put("type", "video_imp");
		requestMap.put("phase", phase);
		requestMap.put("total", total);
		requestMap.put("total", total);
		requestMap.put("id", resourceId);
		requestMap.put("entr_type", "2");

		if (trackingParam != null) {
			SignedParams signed = SignatureBuilder.build(
					SdkCredentials.getServerKey(),
					DeviceUtils.getDeviceId(context), trackingParam);
			requestMap.put("tr", trackingParam);

			requestMap.put("rnd", signed.getNonce());
			requestMap.put("vcode", signed.getSignature());
		}
		IncidentReporter.sendReport(context, requestMap);
	}

	/**
	 * Shared by load and download reports. Unlike the others, it adds id only when rid is
	 * non-null, sends no entr_type and signs the tr argument rather than the field.
	 */
	protected void reportEvent(String reportUrl, String key, String rid,
			String tr) {
		HashMap<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("rpURL", reportUrl);
		if (rid != null) {
			requestMap.put("id", rid);
		}

		requestMap.put("type", key);

		if (tr != null) {
			SignedParams signed = SignatureBuilder.build(
					SdkCredentials.getServerKey(),
					DeviceUtils.getDeviceId(context), tr);
			requestMap.put("tr", tr);

			requestMap.put("rnd", signed.getNonce());
			requestMap.put("vcode", signed.getSignature());
		}

		IncidentReporter.sendReport(context, requestMap);
	}

	/**
	 * Same steps as closeVideo but without its try block, so an exception from dismiss reaches the
	 * caller.
	 */
	@Override
	public void onClose(boolean force) {
		if (dialog != null) {
			dialog.dismiss();
		}

		if (listener != null) {
			listener.onClosed();
		}
	}

	@Override
	public void onPause() {
		reportPlayState("video_pause", resourceId, videoUrl);
	}

	@Override
	public void onMinTime(long pointTime) {
		reportImpression(resourceId, "min", pointTime + "");
		LOG.error("onimpressionMinTime...");
	}

	// 广告效果监测
	@Override
	public void onLoadFailed(AdInfo ad) {
		reportLoadEvent("load_failed", resourceId, trackingParam);
	}

	@Override
	public void onLaunchFailsafe(String urlString, AdInfo ad) {
	}

	/**
	 * Besides the report to the Arp URL, releases the frequency list registered in the
	 * constructor; onFinish is its only caller here.
	 */
	protected void reportPlayEnd(String type, String id) {
		HashMap<String, String> requestMap = new HashMap<String, String>();
		String reportUrl = PrefsStore.getInstance().getArp(context);

		requestMap.put("id", id);
		requestMap.put("type", type);
		requestMap.put("rpURL", reportUrl);
		requestMap.put("entr_type", "2");

		if (trackingParam != null) {
			SignedParams signed = SignatureBuilder.build(
					SdkCredentials.getServerKey(),
					DeviceUtils.getDeviceId(context), trackingParam);
			requestMap.put("tr", trackingParam);

			requestMap.put("rnd", signed.getNonce());
			requestMap.put("vcode", signed.getSignature());
		}
		IncidentReporter.sendReport(context, requestMap);
		FreqManager.release(context, cacheUrls);
	}

	/**
	 * Sends pause, resume and stop events to the Erp URL with the stored video URL and resource
	 * id.
	 */
	protected void reportPlayState(String type, String id, String url) {
		HashMap<String, String> requestMap = new HashMap<String, String>();
		String reportUrl = PrefsStore.getInstance().getErp(context);

		requestMap.put("url", videoUrl);
		requestMap.put("id", resourceId);
		requestMap.put("type", type);
		requestMap.put("rpURL", reportUrl);
		requestMap.put("entr_type", "2");

		if (trackingParam != null) {
			SignedParams signed = SignatureBuilder.build(
					SdkCredentials.getServerKey(),
					DeviceUtils.getDeviceId(context), trackingParam);
			requestMap.put("tr", trackingParam);

			requestMap.put("rnd", signed.getNonce());
			requestMap.put("vcode", signed.getSignature());
		}
		IncidentReporter.sendReport(context, requestMap);
	}

	@Override
	public void onResume() {
		reportPlayState("video_resume", resourceId, videoUrl);
	}

	/**
	 * A finished play sends the finish impression, then the play-end report that also releases the
	 * frequency list.
	 */
	@Override
	public void onFinish(long pointTime) {
		reportImpression(resourceId, "finish", pointTime + "");
		reportPlayEnd("video_play_act", resourceId);
		LOG.debug("onimpressionFinish...");
	}

	@Override
	public void onLoadCancel(AdInfo ad) {
		reportLoadEvent("load_cancel", resourceId, trackingParam);
	}

	/**
	 * Load, launch, landing-page close, install and download events go to the Erp URL.
	 */
	protected void reportLoadEvent(String type, String rid, String tr) {
		String reportUrl = PrefsStore.getInstance().getErp(context);
		reportEvent(reportUrl, type, rid, tr);
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onLandingPageClosed(AdInfo ad) {
		reportLoadEvent("close_lp", resourceId, trackingParam);
	}

	/**
	 * Activation events go to the Arp URL instead.
	 */
	protected void reportDownloadEvent(String type, String rid, String tr) {
		String reportUrl = PrefsStore.getInstance().getArp(context);
		reportEvent(reportUrl, type, rid, tr);
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onInstallSuccess(AdInfo ad) {
		reportLoadEvent("install_success", resourceId, trackingParam);
	}

	@Override
	public void onSkip() {
		reportPlayState("video_stop", resourceId, videoUrl);
	}

	@Override
	public void onAppActivated(AdInfo ad) {
		reportDownloadEvent("act", resourceId, trackingParam);
	}

	@Override
	public void onStart() {
		reportImpression(resourceId, "start", "0");
		LOG.debug("onimpressionStart...");
	}

	/**
	 * A successful launch counts as an activation too, so it sends both act and la_success.
	 */
	@Override
	public void onLaunchSuccess(AdInfo ad) {
		reportDownloadEvent("act", resourceId, trackingParam);
		reportLoadEvent("la_success", resourceId, trackingParam);
	}

	/**
	 * The video_entrance report carries the video URL and video_entrance_type 0 with entr_type 2,
	 * signed like the others.
	 */
	protected void reportVideoEntrance() {
		HashMap<String, String> requestMap = new HashMap<String, String>();
		String reportUrl = PrefsStore.getInstance().getErp(context);
		requestMap.put("url", videoUrl);
		requestMap.put("id", resourceId);
		requestMap.put("type", "video_entrance");
		requestMap.put("video_entrance_type", "0");
		requestMap.put("rpURL", reportUrl);
		requestMap.put("entr_type", "2");

		if (trackingParam != null) {
			SignedParams signed = SignatureBuilder.build(
					SdkCredentials.getServerKey(),
					DeviceUtils.getDeviceId(context), trackingParam);
			requestMap.put("tr", trackingParam);

			requestMap.put("rnd", signed.getNonce());
			requestMap.put("vcode", signed.getSignature());
		}

		IncidentReporter.sendReport(context, requestMap);
	}

	@Override
	public void onDownloadFinish(AdInfo ad) {
		reportLoadEvent("download_finish", resourceId, trackingParam);
	}

	@Override
	public void onDownloadFailed(AdInfo ad) {
		reportLoadEvent("download_failed", resourceId, trackingParam);
	}

	@Override
	public void onDownloadStart(AdInfo ad) {
		reportLoadEvent("download_start", resourceId, trackingParam);
	}

	@Override
	public void onDownloadCancel(AdInfo ad) {
		reportLoadEvent("download_cancel", resourceId, trackingParam);
	}

	@Override
	public void onDownloadRepeat(AdInfo ad) {
		reportLoadEvent("download_repeat", resourceId, trackingParam);

		// A toast failure is logged and does not stop the callback.
		try {
			Toast.makeText(context, "App下载中", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			LOG.logException(e);
		}
	}

	@Override
	public void onDownloadPause(AdInfo ad) {
	}

	@Override
	public void onDownloadResume(AdInfo ad) {
	}
}
