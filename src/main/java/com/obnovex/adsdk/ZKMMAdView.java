/*
 * Runs a refresh loop on the main thread. requestAd fetches on a new thread, showAd gets the
 * result posted back and loads the page, and scheduleRequest queues requestTask again. The loop
 * starts on attach, stops on detach and pauses while AdState.showing; onAdDismiss restarts it.
 * Links in the banner never navigate it and instead become a FullScreenAd handed to AdDisplayer.
 */
package com.obnovex.adsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The banner: while attached it asks the ad server for an ad every refresh interval, shows the
 * ad's page and tells its AdListener. A link followed in the ad is its click: charged, and
 * opened full-screen (AdDisplayer); requests pause until that closes.
 */
public class ZKMMAdView extends RelativeLayout
{
	/**
	 * This is static, so it must be set before a banner is built; banners already built keep their
	 * size.
	 */
	private static boolean matchScreenWidth = false;

	final String pid;

	final boolean testMode;

	private final int refreshInterval;

	private final int bannerWidth;

	private final int bannerHeight;

	private final WebView webView;

	private final Handler handler = new Handler(Looper.getMainLooper());

	private AdListener listener;

	private int animationType = 0;

	private boolean attached = false;

	/**
	 * The ad on screen, set only by a successful showAd; while it is null, clicks do nothing.
	 */
	AdInfo ad;

	private final Runnable requestTask = new Runnable()
	{
		public void run()
		{
			requestAd();
		}
	};

	/**
	 * @param pid the ad slot's id
	 * @param testMode asks for test ads, and keeps no stats
	 * @param refreshInterval seconds between ads; 0 shows one ad
	 */
	public ZKMMAdView(Context context, String pid, boolean testMode, int refreshInterval)
	{
		super(context);
		this.pid = pid;
		this.testMode = testMode;
		this.refreshInterval = refreshInterval;
		AdConstants.appId = context.getPackageName();
		AdConstants.cacheDir = context.getCacheDir().getAbsolutePath() + "/zkmm_ads";
		// 320x50 banners; with setBannerMatchScreenWidth(true) scaled to the screen's width.
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Example: density 2 gives a 640x100 banner; full width on a 1080-pixel screen gives 1080
		// by 1080*50/320 = 168 after integer division.
		bannerWidth = matchScreenWidth ? dm.widthPixels : Math.round(320 * dm.density);
		bannerHeight = bannerWidth * 50 / 320;
		webView = new WebView(context);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient()
		{
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				onAdClicked(url);
				// Returning true keeps the banner on its ad, and every followed link, not just the
				// first, goes to onAdClicked.
				return true;
			}
		});
		addView(webView, new LayoutParams(bannerWidth, bannerHeight));
	}

	public static void setBannerMatchScreenWidth(boolean match)
	{
		matchScreenWidth = match;
	}

	public void setListener(AdListener adListener)
	{
		listener = adListener;
	}

	/** Non-zero: each new ad fades in. */
	public void setAnimationType(int type)
	{
		animationType = type;
	}

	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		attached = true;
		requestAd();
	}

	protected void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		attached = false;
		// A fetch already running still reaches showAd, but scheduleRequest then posts nothing
		// because attached is false.
		handler.removeCallbacks(requestTask);
	}

	private void requestAd()
	{
		final Context context = getContext();
		new Thread(new Runnable()
		{
			public void run()
			{
				// Network work runs off the main thread; the view is touched only in the posted
				// Runnable.
				final AdInfo info = fetchAd(context);
				handler.post(new Runnable()
				{
					public void run()
					{
						showAd(info);
					}
				});
			}
		}).start();
	}

	/** One ad request; the answer's stats are sent with it and then forgotten. */
	AdInfo fetchAd(Context context)
	{
		AdInfo info = new AdInfo();
		String body = null;
		try
		{
			body = AdUtils.httpGet(AdConstants.serverUrl() + "banner?pid=" + URLEncoder.encode(pid, "utf-8")
					+ "&app=" + URLEncoder.encode(AdConstants.appId, "utf-8") + "&test=" + (testMode ? 1 : 0)
					+ "&width=" + bannerWidth + "&height=" + bannerHeight
					+ "&stats=" + URLEncoder.encode(AdUtils.readStats(context), "utf-8"));
			if (body == null)
			{
				info.setError(new ErrorCode(-1, "No answer from the ad server"));
				return info;
			}
			// Stats are cleared once any answer arrives, even one that then fails to parse or
			// carries an error; with no answer they are sent again next time.
			AdUtils.clearStats(context);
			JSONObject answer = new JSONObject(body);
			if (answer.has("errorCode"))
			{
				info.setError(new ErrorCode(answer.getInt("errorCode"), answer.optString("errorString")));
				return info;
			}
			info.adId = answer.getInt("adId");
			info.showUrl = answer.getString("showUrl");
			// clickChargeUrl may be null; the beacon lists are never null because strings returns
			// an empty list for a missing array.
			info.clickChargeUrl = answer.optString("clickChargeUrl", null);
			info.beaconUrls = strings(answer.optJSONArray("beaconUrls"));
			info.showBeacons = strings(answer.optJSONArray("showBeacons"));
			info.animationType = (byte) answer.optInt("animationType");
		}
		catch (Exception e)
		{
			// Any parse failure, such as a missing adId or showUrl, becomes error -1.
			info.setError(new ErrorCode(-1, "Bad answer from the ad server: " + e));
		}
		return info;
	}

	private static List strings(JSONArray array) throws JSONException
	{
		List list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++)
			list.add(array.getString(i));
		return list;
	}

	private void showAd(final AdInfo info)
	{
		if (info.getError() == null)
		{
			ad = info;
			webView.loadUrl(info.getShowUrl());
			// Either this view's setting or the ad's own animationType turns on the 500 ms fade.
			if (animationType != 0 || info.animationType != 0)
			{
				AlphaAnimation fade = new AlphaAnimation(0f, 1f);
				fade.setDuration(500);
				webView.startAnimation(fade);
			}
			new Thread(new Runnable()
			{
				public void run()
				{
					AdUtils.callAll(info.showBeacons);
					info.isCharged = true;
				}
			}).start();
			if (listener != null)
				listener.onReceiveAd(this);
		}
		else if (listener != null)
		{
			listener.onFailedToReceiveAd(this, info.getError());
		}
		// While a full-screen ad shows, no refresh is queued; onAdDismiss queues it once that ad
		// closes.
		if (!AdState.showing)
			scheduleRequest();
	}

	private void scheduleRequest()
	{
		// Removing first keeps at most one requestTask pending. Example: refreshInterval 30 posts
		// it 30000 ms later, while 0 posts nothing, so only one ad shows.
		handler.removeCallbacks(requestTask);
		if (attached && refreshInterval > 0)
			handler.postDelayed(requestTask, refreshInterval * 1000L);
	}

	private void onAdClicked(String url)
	{
		if (ad == null || AdState.showing)
			return;
		handler.removeCallbacks(requestTask);
		FullScreenAd page = new FullScreenAd();
		// The page takes the banner ad's earlier clicked state before the ad is marked clicked, so
		// only the first click passes an unclicked page.
		page.isClicked = ad.isClicked;
		ad.isClicked = true;
		page.adid = ad.adId;
		page.showURL = url;
		page.clickChargeURL = ad.clickChargeUrl;
		page.beaconUrlList = ad.beaconUrls;
		page.animationType = ad.animationType;
		page.clickAction();
		new AdDisplayer(this, !testMode).show(page);
	}

	/** The full-screen page closed: ad requests go on. */
	void onAdDismiss()
	{
		scheduleRequest();
	}
}
