/*
 * Sets up the push SDK at process start and holds app-wide folder paths and database objects.
 * onCreate selects the SDK's official environment, sends its logs through LogAdapter, and creates
 * the shared LogHandler that the push receiver posts to. It registers for push only in the main
 * process. The folder paths exist only after setRootPath is called, and the database and its
 * helper are held here once set.
 */
package com.sollero.local.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Process;

import com.xiaomi.mipush.sdk.Constants;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.sollero.local.receiver.LogHandler;

import java.util.List;

public class MyApplication extends Application {
	/**
	 * Static so the push receiver can reach it without a Context. It is null until the first
	 * onCreate.
	 */
	private static LogHandler messageHandler = null;
	String rootPath;
	String appDir;
	String imagesDir;
	String soundsDir;
	SQLiteDatabase database;
	DatabaseHelper dbHelper;
	public static LogHandler getMessageHandler(){
		return messageHandler;
	}
    /**
     * True only when a running process has this pid and the package name as its process name;
     * other processes of the app run under different names.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
    public String getImagesDir()
    {
    	return imagesDir;
    }
    public void setDatabase(SQLiteDatabase database)
    {
    	this.database = database;
    }
    public void setDbHelper(DatabaseHelper dbHelper)
    {
    	this.dbHelper = dbHelper;
    }
    /**
     * Derives the app folders from the root. For example, "/sdcard" gives
     * "/sdcard/sollero/images" and "/sdcard/sollero/sounds". Until this is called, both getters
     * return null.
     */
    public void setRootPath(String path)
    {
    	this.rootPath = path;
    	appDir = rootPath + "/sollero";
    	imagesDir = appDir + "/images";
    	soundsDir = appDir + "/sounds";
    }
    public String getSoundsDir()
    {
    	return soundsDir;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        Constants.useOfficial();
        Logger.setLogger(this, new LogAdapter(this));
        if (messageHandler == null) {
            // onCreate runs on the main thread, so this handler is bound to the main looper and
            // logs there.
            messageHandler = new LogHandler(getApplicationContext());
        }
        //只在主进程注册push服务
        if (isMainProcess()) {
            MiPushClient.registerPush(this, "YOUR_APP_ID", "YOUR_APP_KEY");
        }
    }
}
