package com.obnovex.appoffer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The Offer Wall Activity.
 * 
 */
public class AppOfferActivity extends Activity {
	private RelativeLayout rootLayout;
	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);

	Dialog dialog;
	String templatePath = OfferUtils.basePath + "wall_template/AndroidPoints.html";
	String newTemplatePath = OfferUtils.basePath
			+ "wall_template/newAndroidPoints.html";

	protected static final int statusIdle = 0;
	protected static final int statusDone = 6;
	protected static final int statusLoading = 2;
	protected static final int statusError = 3;
	protected static final int statusRetry = 5;
	protected static final int statusClosed = 7;

	protected static String currencyUnit = "", cachePath;
	protected static double tradeRatio = 1.0;
	protected static int showPoint = 1, currentPoints = 0;

	protected static Handler handler = new OfferMessageHandler();
	static WebView webView;
	static List appList = new ArrayList();

	private void refreshPoints(Context context) {
		new PointsRefreshTask(this, context).execute(new Void[0]);
	}
	
	private void initWebView() {		
		webView = new WebView(this);
		webView.setWebViewClient(new OfferWebViewClient(this));
		webView.setWebChromeClient(new VideoChromeClient(this));
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		CookieManager.getInstance().setAcceptCookie(true);
		WebSettings webSettings = webView.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setGeolocationEnabled(true);
		webSettings.setSupportZoom(false);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSaveFormData(true);
		webSettings.setLightTouchEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);

		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		if (cachePath == null)
			cachePath = "/data/data/" + this.getPackageName() + "/cache";

		webView.setOnTouchListener(new TouchListener(this));
		rootLayout.addView(webView, layoutParams);
	}

	final void checkOfferStates() {
		Thread thread = new Thread(new OfferStatusChecker(this));
		thread.start();
	}

	protected void writeTemplate(String path, String newPath) {
		String line = null;
		StringBuilder sb = null;
		BufferedReader reader = null;
		PrintStream printStream = null;
		try {
			reader = new BufferedReader(new InputStreamReader(
					new FileInputStream(path), "utf-8"));
			printStream = new PrintStream(new FileOutputStream(newPath), true,
					"utf-8");

			while ((line = reader.readLine()) != null) {
				if (line.contains("$list_end$")) {
					if (appList != null && appList.size() > 0) {
						int len = appList.size();
						for (int i = 0; i < len; i++) {
							OfferItem ai = (OfferItem) appList.get(i);
							int pts = 0;
							
							if(OfferUtils.offerMode==4 && ai.points<=0){
								OfferUtils.showList2 = "show";
							}else{
								String sb_str = sb.toString();
								if (sb_str.contains("$ad_index$"))
									sb_str = sb_str.replace("$ad_index$",
											new StringBuilder().append(i).toString());

								if (sb_str.contains("$icon_url$"))
									sb_str = sb_str.replace("$icon_url$", ai.name);
								if (sb_str.contains("$name$"))
									sb_str = sb_str.replace("$name$", ai.appName);
								if (sb_str.contains("$brief_intro$"))
									sb_str = sb_str.replace("$brief_intro$",
											ai.rewardText);
								if (sb_str.contains("$bonus_intro$"))
									sb_str = sb_str.replace("$bonus_intro$",
											ai.platform);
								if (sb_str.contains("$pointnum$")) {
									if (ai.credited) {
										sb_str = sb_str.replace("$pointnum$",
												"已送");
									} else {
										pts = (int) Math
												.round(ai.points * tradeRatio);
										sb_str = sb_str
												.replace(
														"$pointnum$",
														new StringBuilder()
																.append(pts)
																.toString());
									}
								}

								if (sb_str.contains("$coin_unit$"))
									sb_str = sb_str.replace("$coin_unit$",
											currencyUnit);
								if (sb_str.contains("$coin_unit_title$"))
									sb_str = sb_str.replace("$coin_unit_title$",
											currencyUnit);
								if (sb_str.contains("$detail_intro$"))
									sb_str = sb_str.replace("$detail_intro$",
											ai.category);
								if (sb_str.contains("$d_confirm$"))
									sb_str = sb_str.replace("$d_confirm$",
											new StringBuilder().append(ai.hidden)
													.toString());

								if (sb_str.contains("$isShowTotalPoint$"))
									sb_str = sb_str.replace("$isShowTotalPoint$",
											new StringBuilder().append(showPoint)
													.toString());

								if (sb_str.contains("$app_name$"))
									sb_str = sb_str.replace("$app_name$",
											ai.appName);

								if (sb_str.contains("$app_id$"))
									sb_str = sb_str
											.replace(
													"$app_id$",
													new StringBuilder()
															.append(ai.offerId)
															.toString());
								if (sb_str.contains("$issetup$"))
									sb_str = sb_str
											.replace(
													"$issetup$",
													new StringBuilder()
															.append(ai.credited)
															.toString());

								printStream.println(sb_str);
								printStream.flush();
							}
						}
					}
					sb = null;
				} else if (line.contains("$list_end2$")) {
					if (appList != null && appList.size() > 0) {
						int len = appList.size();
						for (int i = 0; i < len; i++) {
							OfferItem ai = (OfferItem) appList.get(i);
							if (ai.points == 0 && OfferUtils.offerMode==4) {
								String sb_str = sb.toString();
								if (sb_str.contains("$ad_index2$"))
									sb_str = sb_str.replace("$ad_index2$",
											new StringBuilder().append(i).toString());

								if (sb_str.contains("$icon_url2$"))
									sb_str = sb_str.replace("$icon_url2$", ai.name);
								if (sb_str.contains("$name2$"))
									sb_str = sb_str.replace("$name2$", ai.appName);
								if (sb_str.contains("$brief_intro2$"))
									sb_str = sb_str.replace("$brief_intro2$",
											ai.rewardText);

								printStream.println(sb_str);
								printStream.flush();
							}
						}
					}
					sb = null;
				} else {
					if (sb != null) {
						sb.append(line);
						sb.append("\n");
					} else {
						if (line.contains("$")) {
							if (line.contains("$list_begin$")) {
								line = line.replace("$list_begin$", "");
								sb = new StringBuilder();
								sb.append("\n");
							} else if (line.contains("$list_begin2$")) {
								line = line.replace("$list_begin2$", "");
								sb = new StringBuilder();
								sb.append("\n");
							} else {
								if (line.contains("$current_points$")) {
									int pts = (int) Math.round(currentPoints
											* tradeRatio);
									line = line
											.replace(
													"$current_points$",
													new StringBuilder().append(
															pts).toString());
								}
								if (line.contains("$coin_unit$"))
									line = line.replace("$coin_unit$",
											currencyUnit);
								if (line.contains("$coin_unit_title$"))
									line = line.replace("$coin_unit_title$",
											currencyUnit);
								if (line.contains("$isShowTotalPoint$"))
									line = line.replace(
											"$isShowTotalPoint$",
											new StringBuilder().append(showPoint)
													.toString());
								if (line.contains("$show_list2$"))
									line = line.replace(
											"$show_list2$", OfferUtils.showList2);
							}
						}

						printStream.println(line);
						printStream.flush();
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (reader != null)
					reader.close();
				if (printStream != null)
					printStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		webView.loadUrl("file://" + newPath);
		refreshPoints(this);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		if (ActionDispatcher.isActive)
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
					|| newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
				ActionDispatcher.getInstance(this).refreshLayout(webView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			appList = savedInstanceState.getParcelableArrayList("appMap");
			String mode = OfferUtils.readPref(this,"offermode");
			if(mode!=null)
				OfferUtils.offerMode = Integer.parseInt(mode);
		}

		requestWindowFeature(Window.FEATURE_PROGRESS);
		setProgressBarVisibility(true);
		rootLayout = new RelativeLayout(this);
		rootLayout.setLayoutParams(layoutParams);
		setContentView(rootLayout);

		initWebView();
		
		String cu = OfferUtils.readPref(this,"currencyUnit");
		if(cu!=null)
			currencyUnit = cu;
		
		String trader = OfferUtils.readPref(this,"tradeRatio");
		if(trader!=null)
			tradeRatio = Double.parseDouble(trader);
		
		String ispty = OfferUtils.readPref(this,"isshowpoint");
		if(ispty!=null)
			showPoint = Integer.decode(ispty);
		
		currentPoints = PointStore.getInstance(this).getTotalPoint();

		if (OfferUtils.offerMode == 4) {
			templatePath = OfferUtils.basePath
					+ "wall_template/AndroidMixesPoints.html";
			newTemplatePath = OfferUtils.basePath
					+ "wall_template/newAndroidMixesPoints.html";
		} else if (OfferUtils.offerMode == 5) {
			templatePath = OfferUtils.basePath + "wall_template/AndroidMixes.html";
			newTemplatePath = OfferUtils.basePath
					+ "wall_template/newAndroidMixes.html";
		}
			
		if(!new File(this.templatePath).exists()){
			Log.e("Acme Offer SDK 2.0","Initiating failed as default file lost, please reinitiate again.");
			OfferUtils.removeStoredValue(this,"decisionUpdateDate");
			this.finish();
			return;
		}
		
		writeTemplate(templatePath, newTemplatePath);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActionDispatcher.getInstance(this).release();
		if (this.dialog != null)
			this.dialog.dismiss();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putParcelableArrayList("appMap", (ArrayList) appList);
		super.onSaveInstanceState(outState);
	}
}
