/*
 * Hosts an HTML offer wall in a web view and bridges the page and native code. The page talks to
 * Java by navigating to URLs whose host names an action; handleUrl dispatches these to reporting,
 * dialogs, downloads, launches and closing. Java answers by posting Runnable tasks to the
 * activity's UI thread, and these run script callbacks whose names the page registered earlier.
 * The context must be an Activity, because every UI post casts it. Most download, launch and
 * landing-page callbacks are reported as events through the ActionSender.
 */
package cn.domob.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.domob.b.callback.ActionListener;
import cn.domob.b.callback.AdCallback;
import cn.domob.b.callback.DetailDialog;
import cn.domob.b.callback.LaunchHandler;
import cn.domob.download.DownloadLauncher;
import cn.domob.download.DownloadManager;
import cn.domob.download.DownloadObserver;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OfferWallView extends RelativeLayout implements AdCallback,
		ActionListener, DownloadObserver {

	static AdLogger logger = new AdLogger(
			OfferWallView.class.getSimpleName());

	/**
	 * Set when the window becomes GONE and cleared on the next VISIBLE, so one refresh runs for
	 * each return to view.
	 */
	boolean pendingRefresh;
	boolean windowFocused;
	AdWebView webView;
	final Context context;
	/**
	 * Raw list of the current offers; ShowOfferListTask replaces it, and AdInfo.parse uses it to
	 * resolve the item behind a clicked URL.
	 */
	ArrayList offerList;
	ActionSender controller;
	OfferCallback listener;
	AdController wallLoader;

	/**
	 * Names of the script functions to call; the page can replace them through the callback query
	 * parameter of its initTemplate, refresh and initAppeal URLs.
	 */
	String initTemplateCallback = "initTemplateCallback";
	String appealCallback = "appealCallback";

	/**
	 * Set once the page reports initTemplate; the page is rendered at that moment only if
	 * dataReady is already true.
	 */
	boolean templateLoaded = false;
	
	boolean dataReady = false;

	public OfferWallView(Context activityContext, AdController wallManager) {
		super(activityContext);

		offerList = new ArrayList();
		context = activityContext;
		webView = new AdWebView(activityContext, 0);
		controller = new ActionSender(this, wallManager);
		wallLoader = wallManager;
		
		// Colour 0 is fully transparent, so only the page content shows.
		this.setBackgroundColor(0);

		// Navigations inside the page are routed to handleUrl through this listener, which is how
		// page links become native actions.
		this.webView.urlOverrideListener = new WebViewCallbackImpl(this);

		// Prefers a template unpacked under the app's files directory, at
		// <brand>_android_ow_tpl/index.html, and falls back to the bundled asset when that file
		// does not exist.
		String fileUrl = "file://"
				+ getContext().getFilesDir().getAbsolutePath() + File.separator
				+ SdkUtil.getBrandName() + "_android_ow_tpl/index.html";

		File tplFile = new File(fileUrl.substring(7));
		if (tplFile.exists()) {
			this.webView.loadUrl(fileUrl);
		} else {
			this.webView.loadUrl("file:///android_asset/index.html");
		}

		// Back presses become the page's back() script; the touch listener never consumes events,
		// so taps still reach the page.
		this.webView.setOnKeyListener(new BackKeyListener(this));
		this.webView.setOnTouchListener(new TouchBlockListener(this));
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		this.addView(this.webView, layoutParams);
	}

	/**
	 * Dispatches on the URL host and returns true when the action is handled; it returns false
	 * only for an unknown item action. Control hosts change state or post tasks. Any other host is
	 * treated as an offer item: it is parsed into an AdInfo, click-reported, then acted on. The
	 * web view argument is not used, which is why onLaunchFailsafe can pass null.
	 */
	boolean handleUrl(AdWebView paramOfferWebView, String url) {
		boolean urlProcessResult = false;
		logger.debug("Click the Action_url:" + url);
		Uri uri = Uri.parse(url);
		String action = uri.getHost();
		
		if (action.equals("initTemplate")) {
			this.initTemplateCallback = uri
					.getQueryParameter("callback");
			this.templateLoaded = true;
			// Offer data arrived before the template, so render now: with no items the page is
			// initialised empty, otherwise the stored raw response and its items are shown.
			if (dataReady) {
				if (controller.getResult().getItems() == null) {
					invokeInitTemplate();
				} else {
					showOfferList(controller.getResult().getRawResponse(),
							controller.getResult().getItems());
				}
			}
			urlProcessResult = true;
		} else if (action.equals("refresh")) {
			this.initTemplateCallback = uri
					.getQueryParameter("callback");
			refresh();
			urlProcessResult = true;
		} else if (action.equals("initAppeal")) {
			this.appealCallback = uri
					.getQueryParameter("callback");
			showAppeal(this.appealCallback);
			urlProcessResult = true;
		} else if (action.equals("impReport")) {
			// The page's impression report; ids and trs are forwarded unchanged under "show_list".
			String trs = uri.getQueryParameter("trs");
			String ids = uri.getQueryParameter("ids");
			this.controller.reportIdsAndTrs("show_list", ids, trs);
			urlProcessResult = true;
		} else if (action.equals("appealinfo")) {
			String name = uri.getQueryParameter("name");
			String id = uri.getQueryParameter("id");
			String email = uri.getQueryParameter("email");
			// An appeal is submitted only when the name is non-empty, and the email is stored only
			// when it is non-empty; either can happen without the other.
			if (!SdkUtil.isEmptyString(name)) {
				controller.submitAppeal(name, id, email);
			}
			if (!SdkUtil.isEmptyString(email)) {
				PrefsStore.getInstance().setEmail(context, email);
			}
			urlProcessResult = true;
		} else if (action.equals("close")) {
			((Activity) this.getContext())
					.runOnUiThread(new CloseWallTask(this));
			urlProcessResult = true;
		} else if (action.equals("video")) {
			logger.debug("Click on the  integral wall into the video...");

			// Calls refreshAd on the loader and installs VideoWallCloseHandler, which refreshes
			// this page and restores sensor orientation when the video wall closes.
			wallLoader.refreshAd();
			WallCloseListener wallClose = new VideoWallCloseHandler(this);
			wallLoader.setCallback(wallClose, false);
			urlProcessResult = true;
		} else {
			// Every other host is an item action, and AdInfo.parse matches the URL against
			// offerList.
			final AdInfo adInfo = AdInfo.parse(url, offerList);
			logger.debug("Click on the advertising information:"
					+ adInfo.toString());

			// Only these five actions are click-reported; an unknown host is logged further down
			// and returns false with no report.
			if (action.equals("inapp")
					|| action.equals("download")
					|| action.equals("launch")
					|| action.equals("toast")
					|| action.equals("outapp")) {
				controller.reportClick("item_clicked",
						adInfo.getAdId(), adInfo.getTrackingParam());
			}

			if (action.equals("inapp")) {
				try {
					// The url parameter is percent-decoded before the detail dialog opens; a
					// missing parameter makes decode throw, which is logged, and the action still
					// returns true.
					String linkUrl = uri
							.getQueryParameter("url");
					DetailDialog paramNoShareBrowser = new DetailDialog(this.context,
							URLDecoder.decode(linkUrl, "UTF-8"), null, this,
							adInfo);
					Dialog dialog = paramNoShareBrowser.create();
					dialog.show();
				} catch (Exception e) {
					logger.logException(e);
				}
			} else if (action.equals("download")) {
				logger.debug("Click on the advertising information:"
						+ adInfo.getAdId() + "==========tr==========="
						+ adInfo.getTrackingParam());
				// The download manager is initialised with this view as its observer before the
				// item is queued and the launcher starts.
				DownloadManager.init(context, this);
				DownloadManager.getInstance().addTask(adInfo);

				DownloadLauncher apkDownLoad = new DownloadLauncher(context,
						uri, adInfo, this);
				apkDownLoad.launch(context);
			} else if (action.equals("launch")) {
				LaunchHandler launcher = new LaunchHandler(context, uri,
						this, adInfo);
				launcher.launch();
			} else if (action.equals("toast")) {
				this.showToast(uri.getQueryParameter("msg"));
			} else if (action.equals("outapp")) {
				String outAppUrl = uri
						.getQueryParameter("url");
				Intent intent = null;

				// Prefers the helper's browser intent; if that call throws or returns null, a
				// plain ACTION_VIEW intent for the same URL is used.
				try {
					intent = SdkUtil.createBrowserIntent(context,
							Uri.parse(outAppUrl));
				} catch (Exception e) {
				}
				if (intent == null) {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(outAppUrl));
				}

				context.startActivity(intent);
			} else {
				logger.warn("Action_url:" + action);
				return urlProcessResult;
			}
			urlProcessResult = true;
		}

		return urlProcessResult;
	}
	
	private void showToast(String message) {
        ((Activity) this.getContext()).runOnUiThread(new ToastTask(this, message));
    }

	JSONObject processWallJson(String response) {
		JSONObject json = null;
		List packages = SystemInfo.getInstalledPackages(context);

		try {
			JSONTokener localJSONTokener = new JSONTokener(response);

			json = new JSONObject(localJSONTokener);

			JSONArray jsonArray = json
					.optJSONArray("todo_list");
			if (jsonArray != null) {
				int jsonArrayLen = jsonArray.length();
				for (int i = 0; i < jsonArrayLen; i++) {
					if (packages.contains(jsonArray.getJSONObject(i).optString(
							"pkg"))) {
						jsonArray.getJSONObject(i).put(
								"installed",
								true);
					} else {
						jsonArray.getJSONObject(i).put(
								"installed",
								false);
					}
				}
			}

			JSONObject control = json
					.optJSONObject("control");
			// 0 hides the video entrance, 1 shows it, 2 decides by the stored setting
			int videoEntrance = control.optInt(
					"video_entrance", 2);
			logger.warn("Whether ordinary integral wall contains video integral wall entrance=="
					+ videoEntrance);
			if (videoEntrance == 0) {
				control.put("video_enable", false);
			} else if (videoEntrance == 1) {
				control.put("video_enable", true);
			} else if (videoEntrance == 2) {
				// For 2, a stored entrance flag hides the entrance and its absence shows it; any
				// value outside 0 to 2 also shows it.
				if (PrefsStore.getInstance().hasVideoEntrance(context)) {
					control.put("video_enable", false);
				} else {
					control.put("video_enable", true);
				}
			} else {
				control.put("video_enable", true);
			}
			
			// The annotated payload is also passed to ErrorResponse.parse, but that result is not
			// kept here.
			String errorResponse = json.toString();
			ErrorResponse.parse(errorResponse);
		} catch (Exception e) {
			logger.logException(e);
		}
		return json;
	}

	/**
	 * Requests a fresh offer list and notifies the listener immediately after the request is
	 * issued.
	 */
	public void refresh() {
		controller.requestOfferList();
		if(listener!=null)
			listener.onLoaded(this);
		
	}

	@Override
	public void onAdLoaded(AdInfo paramAdInfo) {
		this.controller.reportEvent("load_success",
				paramAdInfo.getAdId(), paramAdInfo.getTrackingParam());
	}

	protected void showAppeal(String paramString) {
		((Activity) getContext()).runOnUiThread(new ShowAppealTask(this));
	}

	@Override
	public void onPageReady(String paramString, WebView paramWebView, AdInfo paramAdInfo) {
	}

	@Override
	public void onLaunchFailed(String paramString, AdInfo paramAdInfo) {
		this.controller.reportEvent("la_failed",
				paramAdInfo.getAdId(), paramAdInfo.getTrackingParam());
	}

	@Override
	public void onUrlAction(String paramString1, String paramString2, AdInfo paramAdInfo) {
	}
	

	protected void showOfferList(String json, ArrayList paramArrayList) {
		((Activity) this.getContext()).runOnUiThread(new ShowOfferListTask(this,
				paramArrayList, json));
	}

	protected void invokeInitTemplate() {
		((Activity) getContext()).runOnUiThread(new InvokeInitTemplateTask(this));
	}

	@Override
	public void onLoadFailed(AdInfo paramAdInfo) {
		this.controller.reportEvent("load_failed",
				paramAdInfo.getAdId(), paramAdInfo.getTrackingParam());
	}

	@Override
	public void onLaunchFailsafe(String paramString, AdInfo paramAdInfo) {
		// Feeds the fallback URL back through handleUrl with "&id=" and the ad id appended, then
		// reports "la_failsafe_success" or "la_failsafe_failed" according to whether it was
		// handled.
		if (handleUrl(null, paramString + "&id=" + paramAdInfo.getAdId())) {
			this.controller.reportEvent("la_failsafe_success",
					paramAdInfo.getAdId(), paramAdInfo.getTrackingParam());
		} else {
			this.controller.reportEvent("la_failsafe_failed",
					paramAdInfo.getAdId(), paramAdInfo.getTrackingParam());
		}
	}

	protected void invokeBack() {
		((Activity) getContext()).runOnUiThread(new InvokeBackTask(this));
	}

	@Override
	public void onLoadCancel(AdInfo paramAdInfo) {
		this.controller.reportEvent("load_cancel",
				paramAdInfo.getAdId(), paramAdInfo.getTrackingParam());
	}

	protected void invokeRefresh() {
		((Activity) getContext()).runOnUiThread(new InvokeRefreshTask(this));
	}

	@Override
	public void onLandingPageClosed(AdInfo paramAdInfo) {
		this.controller.reportEvent("close_lp",
				paramAdInfo.getAdId(), paramAdInfo.getTrackingParam());
	}

	@Override
	public void onInstallSuccess(AdInfo paramAdInfo) {
		this.controller.reportEvent("install_success",
				paramAdInfo.getAdId(), paramAdInfo.getTrackingParam());
	}

	@Override
	public void onAppActivated(AdInfo paramAdInfo) {
		
		// The launch prompt is shown only when it is non-empty; a toast failure is logged so the
		// activation below is still reported.
		try {
			if (paramAdInfo.getLaunchPrompt() != null && ! paramAdInfo.getLaunchPrompt().equals("")) {
				Toast.makeText(context, paramAdInfo.getLaunchPrompt(),
						Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			logger.logException(e);
		}
			
		
		this.controller.reportActivation("act", paramAdInfo.getAdId(),
				paramAdInfo.getTrackingParam());
	}

	@Override
	public void onLaunchSuccess(AdInfo paramAdInfo) {
		// A successful launch is reported both as an activation and as an "la_success" event.
		this.controller.reportActivation("act", paramAdInfo.getAdId(),
				paramAdInfo.getTrackingParam());
		this.controller.reportEvent("la_success",
				paramAdInfo.getAdId(), paramAdInfo.getTrackingParam());
	}

	@Override
	public void onDownloadFinish(AdInfo paramAdInfo) {
		this.controller.reportEvent("download_finish",
				paramAdInfo.getAdId(), paramAdInfo.getTrackingParam());
		// Stores the package name and app name in PrefsStore, keyed by ad id.
		PrefsStore.getInstance().putPackageId(context, paramAdInfo.getAdId(),
				paramAdInfo.getPackageName());
		PrefsStore.getInstance().putAppName(context, paramAdInfo.getAdId(),
				paramAdInfo.getAdName());
	}

	@Override
	public void onDownloadFailed(AdInfo paramAdInfo) {
		this.controller.reportEvent("download_failed",
				paramAdInfo.getAdId(), paramAdInfo.getTrackingParam());
	}

	@Override
	public void onDownloadStart(AdInfo paramAdInfo) {
		this.controller.reportEvent("download_start",
				paramAdInfo.getAdId(), paramAdInfo.getTrackingParam());
	}

	@Override
	public void onDownloadCancel(AdInfo paramAdInfo) {
		this.controller.reportEvent("download_cancel",
				paramAdInfo.getAdId(), paramAdInfo.getTrackingParam());
	}

	@Override
	public void onDownloadRepeat(AdInfo paramAdInfo) {
		this.controller.reportEvent("download_repeat",
				paramAdInfo.getAdId(), paramAdInfo.getTrackingParam());
		
		// Shows a fixed short toast after reporting the repeat; toast errors are only logged.
		try {
			Toast.makeText(context, "App\u4e0b\u8f7d\u4e2d",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			logger.logException(e);
		}
	}

	@Override
	public void onDownloadPause(AdInfo paramAdInfo) {
	}

	@Override
	public void onDownloadResume(AdInfo paramAdInfo) {
	}

	@Override
	public void onWindowFocusChanged(boolean focused) {
		super.onWindowFocusChanged(focused);
		this.windowFocused = focused;
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// GONE arms a refresh and the next VISIBLE runs it; INVISIBLE neither arms nor clears the
		// flag.
		if (visibility == View.GONE) {
			this.pendingRefresh = true;
		}

		if (pendingRefresh && visibility == View.VISIBLE) {
			this.pendingRefresh = false;
			invokeRefresh();
		}
	}
}
