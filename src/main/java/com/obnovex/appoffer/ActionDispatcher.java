package com.obnovex.appoffer;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * Acts on an offer tapped in the wall: an installed offer's app is opened; otherwise the offer's
 * page (clickUrl) is shown over the wall, with a progress bar, page dialogs and video
 * (AppWebChromeClient), until release().
 */
class ActionDispatcher {
	static boolean isActive = false;
	static Context context;
	static View rootView;
	static ViewGroup rootLayout;
	private static ActionDispatcher instance;

	ProgressBar progressBar;
	Dialog loadingDialog;
	Dialog videoDialog;
	private WebView pageView;

	/** Message 3: an install was credited; the offer page reloads to show it. */
	static Handler dispatchHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			if (msg.what == 3 && instance != null && instance.pageView != null)
				instance.pageView.reload();
		}
	};

	/**
	 * One shared instance. Each call replaces the context with the latest caller's.
	 */
	static ActionDispatcher getInstance(Context ctx) {
		if (instance == null)
			instance = new ActionDispatcher();
		context = ctx;
		return instance;
	}

	void dispatch(WebView wall, OfferItem item) {
		// An installed app with no launch intent falls through to the offer page.
		Intent launch = item.installed ? context.getPackageManager()
				.getLaunchIntentForPackage(item.packageName) : null;
		if (launch != null) {
			context.startActivity(launch);
			return;
		}
		// Removes any earlier offer page, so only one lies over the wall.
		release();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		layout.addView(progressBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		pageView = new WebView(context);
		pageView.getSettings().setJavaScriptEnabled(true);
		// The context here must be an AppOfferActivity, or the cast throws.
		pageView.setWebViewClient(new OfferWebViewClient((AppOfferActivity) context));
		pageView.setWebChromeClient(new AppWebChromeClient(this));
		layout.addView(pageView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		rootView = layout;
		// The page goes into the wall's parent, on top of the wall.
		rootLayout = (ViewGroup) wall.getParent();
		rootLayout.addView(rootView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		isActive = true;
		pageView.loadUrl(item.clickUrl);
	}

	/** Orientation changed while the offer page shows: lays both pages out again. */
	void refreshLayout(WebView wall) {
		wall.requestLayout();
		if (rootView != null)
			rootView.requestLayout();
	}

	/**
	 * Each step checks for null, so calling this with nothing shown only resets isActive. The
	 * dialogs close before the page is removed and destroyed.
	 */
	void release() {
		if (videoDialog != null)
			videoDialog.dismiss();
		if (loadingDialog != null)
			loadingDialog.dismiss();
		if (rootLayout != null && rootView != null)
			rootLayout.removeView(rootView);
		if (pageView != null)
			pageView.destroy();
		videoDialog = null;
		loadingDialog = null;
		rootView = null;
		pageView = null;
		isActive = false;
	}
}
