package com.sollero.local.wxapi;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Environment;
import android.telephony.TelephonyManager;

import cn.jpush.android.api.JPushInterface;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.DatabaseHelper;
import com.sollero.local.util.MyApplication;
import com.sollero.local.util.PrefUtils;

import java.io.File;

/** 异步初始化后台任务 */
class SplashInitTask implements Runnable {
    /**
     * Kept so the later steps can reach the activity's handlers, fields and application object
     * from this background thread.
     */
    final WelcomeActivity activity;

    SplashInitTask(WelcomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs the startup steps in order, then always posts message 0 to navHandler on both the
     * offline and the online path.
     */
    @Override
    public void run() {
        // 音乐初始化
        AppState.mediaPlayer = MediaPlayer.create(activity.getApplicationContext(), R.raw.firstmusic);
        // MediaPlayer.create returns null when the player cannot be created, so playback is only
        // started on a real player.
        if (null != AppState.mediaPlayer) {
            AppState.mediaPlayer.start();
        }

        // 接口初始化
        ApiClient.initTimeout();

        // 获取IMEI
        AppState.telephonyManager = (TelephonyManager) activity.getApplicationContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId can return null, for example on devices without telephony. Only a non-null
        // id is saved.
        if (null != AppState.telephonyManager && null != AppState.telephonyManager.getDeviceId()) {
            PrefUtils.saveSbh(activity.getApplicationContext(), AppState.telephonyManager.getDeviceId());
        }

        // 极光推送初始化
        JPushInterface.init(activity.getApplicationContext());
        activity.initSdk();

        // 数据库初始化
        activity.app = (MyApplication) activity.getApplication();
        // The helper opens the database named "SOLLERO01" at schema version 1. The version must
        // be raised for onUpgrade to run on existing installs.
        DatabaseHelper helper = new DatabaseHelper(activity.getApplicationContext(), "SOLLERO01", null, DatabaseHelper.VERSION);
        activity.initDatabase();
        // Opening for writing creates the file or runs the schema on first launch, before the
        // helper is handed to the application.
        SQLiteDatabase database = helper.getWritableDatabase();
        activity.app.setDbHelper(helper);
        activity.app.setDatabase(database);
        // The application keeps this database reference even after it is closed here.
        database.close();

        // 配置加载
        activity.loadConfig();
        // Read after loadConfig so that the value copied into AppState is the one loadConfig may
        // have set.
        AppState.pendingToken = activity.pendingToken;

        // 创建存储目录
        activity.app.setRootPath(Environment.getExternalStorageDirectory().getPath());
        // mkdirs also creates any missing parent folders under the storage path set just above.
        File imageDir = new File(AppState.getImageDir());
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        File downloadDir = new File(AppState.getSoundDir());
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        // Offline, error 2 is posted and navigation happens at once. Online, navigation waits for
        // the two-second sleep.
        if (!AppState.isNetworkAvailable(activity.getApplicationContext())) {
            // 无网络连接的情况
            activity.errorHandler.sendEmptyMessage(2);
            activity.navHandler.sendEmptyMessage(0);
        } else {
            // 有网络连接
            MobclickAgent.updateOnlineConfig(activity);
            if (AppState.configPending) {
                // Only requested while configPending is set. The handler clears the flag on
                // success, so a failed request is retried on a later launch. The requests are
                // made on the UI thread: a response handler needs a Looper to answer on.
                activity.runOnUiThread(new ConfigRequestTask(this));
            }
            try {
                // 等待2秒
                Thread.sleep(2000);
            } catch (Exception ex) {
            }

            // Posted even if the sleep was interrupted, so startup always moves on.
            activity.navHandler.sendEmptyMessage(0);
        }
    }
}
