package com.dranero.escore.sdk.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import com.dranero.escore.sdk.SignConfig;
import com.dranero.escore.sdk.model.SignInfo;
import com.dranero.escore.sdk.util.DensityUtil;

/**
 * Shows the landing URL of SignConfig.landingAd in a WebView. It closes at once when there is no
 * ad, the URL is blank, or no network is available. The LandingReportRunnable thread starts in
 * every case.
 */
public class WebActivity extends Activity {
    private WebView webView;
    private long startTime = 0;
    SignInfo adInfo;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        adInfo = SignConfig.landingAd;

        if ((adInfo == null) || (adInfo.landingUrl == null) || (adInfo.landingUrl.trim().equals("")) || (!DensityUtil.isNetworkAvailable(getApplicationContext()))) {
            finish();
        } else {
            startTime = System.currentTimeMillis();
            webView = new WebView(getApplicationContext());
            ViewGroup.LayoutParams lparams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
            webView.setLayoutParams(lparams);
            setContentView(webView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.loadUrl(adInfo.landingUrl);
            webView.setWebViewClient(new LandingWebViewClient(this));
        }
        new Thread(new LandingReportRunnable(this)).start();
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Back walks the WebView history first and closes the screen
        // only when none is left. Other keys are reported as unhandled without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                handled = true;
            } else {
                finish();
                handled = true;
            }
        }
        return handled;
    }
}
