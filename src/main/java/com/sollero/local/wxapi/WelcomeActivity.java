package com.sollero.local.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import cn.jpush.android.api.TagAliasCallback;

import com.sollero.local.R;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.MyApplication;
import com.sollero.local.util.PrefUtils;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The launcher: a splash with the server's cover banner while SplashInitTask prepares the app on a
 * worker thread; then the first-run guide or the main screen.
 */
public class WelcomeActivity extends Activity {
    MyApplication app;
    String pendingToken = "";
    View bannerView;
    View bannerProgress;
    /**
     * Created with the activity, so these handlers use the main Looper and SplashInitTask can post
     * to them from its thread.
     */
    Handler navHandler = new NavigationHandler(this);
    Handler errorHandler = new NetworkErrorHandler(this);
    Handler aliasHandler = new AliasTagHandler(this);
    TagAliasCallback aliasCallback = new AliasRetryCallback(this);
    TagAliasCallback tagCallback = new TagRetryCallback(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        bannerView = findViewById(R.id.welcome_banner);
        bannerProgress = findViewById(R.id.progress);
        // 封面广告
        ApiClient.getCover(new BannerListHandler(this));
        // The banner request and the worker thread start together; neither waits for the other.
        new Thread(new SplashInitTask(this)).start();
    }

    /**
     * Push registration, run by SplashInitTask once the device id is known: the device id is this
     * device's alias and the user's region its tag.
     */
    void initSdk() {
        // getDeviceId is checked for null first, so no alias message is sent without an id.
        if (AppState.telephonyManager != null && AppState.telephonyManager.getDeviceId() != null) {
            aliasHandler.sendMessage(aliasHandler.obtainMessage(1001, AppState.telephonyManager.getDeviceId()));
        }
        Set<String> tags = new LinkedHashSet<String>();
        // getRegionId must be 1 or more: region 1 is cityNames[0], and 0 throws
        // ArrayIndexOutOfBoundsException.
        tags.add(AppState.cityNames[PrefUtils.getRegionId(this) - 1]);
        aliasHandler.sendMessage(aliasHandler.obtainMessage(1002, tags));
    }

    /**
     * DatabaseHelper creates every table on the database's first open, so nothing else is
     * prepared before SplashInitTask opens it.
     */
    void initDatabase() {
    }

    /**
     * Restores the saved settings and counts the screens read from AppState: night mode, points,
     * VIP level and likes.
     */
    void loadConfig() {
        AppState.isLoading = PrefUtils.getYeFlag(this);
        AppState.retryCount = PrefUtils.getScore(this);
        AppState.sortMode = PrefUtils.getVip(this);
        AppState.likes = PrefUtils.getLikeCount(this);
    }
}
