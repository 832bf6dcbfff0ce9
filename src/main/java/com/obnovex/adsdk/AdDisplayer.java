package com.obnovex.adsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

/**
 * Shows a full-screen ad over the host in a popup: its page, cached in AdConstants.cacheDir, with
 * the page's video (PlayerHost). Back closes it, and so does the end of launchDelay seconds when
 * the ad sets one; AdDismissListener then closes out the display.
 */
final class AdDisplayer
{
	/**
	 * Static, so each new displayer replaces it for all displayers.
	 */
	static Context context;

	/** Told onAdDismiss() when the display closes. */
	ZKMMAdView adListener;

	/** Message 6 closes the display at the end of launchDelay. */
	Handler handler;

	/** Absolute paths of the cached pages this display keeps. */
	Collection<String> keptFiles = new ArrayList<String>();

	/**
	 * 1 when show() turned on full screen itself, so only that change gets undone. DismissTask
	 * resets it to 0.
	 */
	int pendingUiTasks = 0;

	/** Whether the display's duration and placement are kept as stats. */
	boolean recordStats;

	private PopupWindow popup;

	AdDisplayer(ZKMMAdView owner, boolean stats)
	{
		adListener = owner;
		recordStats = stats;
		context = owner.getContext();
		// Main looper, so the timed dismiss and the page load run on the UI thread.
		handler = new Handler(Looper.getMainLooper())
		{
			public void handleMessage(Message msg)
			{
				if (msg.what == 6 && popup != null)
					popup.dismiss();
			}
		};
	}

	final void show(final FullScreenAd ad)
	{
		// Set first, so ZKMMAdView stops scheduling requests while this display is open.
		AdState.showing = true;
		AdState.placementId = adListener.pid;
		AdState.adId = String.valueOf(ad.adid);
		AdState.showTime = System.currentTimeMillis();
		final WebView page = new WebView(context);
		page.getSettings().setJavaScriptEnabled(true);
		page.setWebViewClient(new WebViewClient());
		page.setWebChromeClient(new PlayerHost(page));
		FrameLayout layout = new FrameLayout(context);
		layout.addView(page, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The popup is focusable and has a background, so Back dismisses it.
		popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popup.setOnDismissListener(new AdDismissListener(this));
		if (context instanceof Activity)
		{
			Window window = ((Activity) context).getWindow();
			// Full screen is added only when the host lacked it, and counted so that only this
			// change is undone.
			if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0)
			{
				window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				pendingUiTasks++;
			}
		}
		popup.showAtLocation(adListener, Gravity.CENTER, 0, 0);

		// One cache file per ad id, so a later display of the same ad reuses the page without
		// fetching it.
		final File cached = new File(AdConstants.cacheDir, ad.adid + ".html");
		keptFiles.add(cached.getAbsolutePath());
		// Reading or fetching happens off the UI thread. The WebView is touched only in the posted
		// runnable.
		new Thread(new Runnable()
		{
			public void run()
			{
				final String html = cachedPage(cached, ad.showURL);
				handler.post(new Runnable()
				{
					public void run()
					{
						// With no cached or fetched copy, the WebView loads the URL itself. Using
						// showURL as the base keeps relative links working.
						if (html != null)
							page.loadDataWithBaseURL(ad.showURL, html, "text/html", "utf-8", null);
						else
							page.loadUrl(ad.showURL);
					}
				});
			}
		}).start();
		ad.showAction();
		if (ad.launchDelay > 0)
			handler.sendEmptyMessageDelayed(6, ad.launchDelay * 1000L);
	}

	/** The page from the cache, else fetched and cached; null when it can't be had. */
	private static String cachedPage(File file, String url)
	{
		try
		{
			if (file.exists())
			{
				byte[] data = new byte[(int) file.length()];
				FileInputStream in = new FileInputStream(file);
				int read = 0;
				while (read < data.length)
					read += in.read(data, read, data.length - read);
				in.close();
				return new String(data, "utf-8");
			}
			String html = AdUtils.httpGet(url);
			if (html != null)
			{
				// Creates the cache folder on first use.
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				out.write(html.getBytes("utf-8"));
				out.close();
			}
			return html;
		}
		catch (IOException e)
		{
			// Any read or write failure gives null, and show() then loads the URL directly.
			return null;
		}
	}
}
