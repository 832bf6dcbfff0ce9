package com.dranero.escore.sdk.service;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.dranero.escore.download.DownloadCache;
import com.dranero.escore.sdk.model.SignInfo;
import com.dranero.escore.sdk.model.SignStrings;
import com.dranero.escore.sdk.util.AppInstallChecker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * What a click on a wall app does: opens the app when installed, else installs its downloaded
 * APK, else downloads the APK and then installs it. item.status is 1 while downloading, 2 when the
 * download failed and 3 when the APK is there; each change is sent to the handler as a message
 * whose what is the new status.
 */
public class ActionDispatcher {
    private final Handler handler;

    private ActionDispatcher(Handler handler) {
        this.handler = handler;
    }

    public static ActionDispatcher create(Handler handler) {
        return new ActionDispatcher(handler);
    }

    public void dispatch(Activity activity, SignInfo item) {
        String key = String.valueOf(item.adId);
        String path = DownloadCache.downloads.get(key);
        if (AppInstallChecker.isInstalled(activity, item.packageName)) {
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(item.packageName);
            if (launch != null)
                activity.startActivity(launch);
        } else if (item.status == 1) {
            Toast.makeText(activity, SignStrings.downloading, Toast.LENGTH_SHORT).show();
        } else if (item.status == 3 && path != null && new File(path).exists()) {
            install(activity, path);
        } else if (item.detail == null || TextUtils.isEmpty(item.detail.downloadUrl)) {
            Toast.makeText(activity, SignStrings.resourceIncomplete, Toast.LENGTH_SHORT).show();
        } else {
            File file = new File(activity.getExternalFilesDir(null), key + ".apk");
            DownloadCache.downloads.put(key, file.getPath());
            setStatus(item, 1);
            Toast.makeText(activity, SignStrings.readyDownload, Toast.LENGTH_SHORT).show();
            new Thread(new Download(activity, item, file)).start();
        }
    }

    private void setStatus(SignInfo item, int status) {
        item.status = status;
        handler.sendEmptyMessage(status);
    }

    private static void install(Activity activity, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Copies the APK to the file, then, on the handler's thread, sets the status and installs it
     * or tells of the failure.
     */
    private class Download implements Runnable {
        final Activity activity;
        final SignInfo item;
        final File file;

        Download(Activity activity, SignInfo item, File file) {
            this.activity = activity;
            this.item = item;
            this.file = file;
        }

        public void run() {
            boolean done = false;
            try {
                InputStream in = new URL(item.detail.downloadUrl).openStream();
                OutputStream out = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; )
                    out.write(buffer, 0, n);
                out.close();
                in.close();
                done = true;
            } catch (Exception e) {
            }
            final boolean downloaded = done;
            handler.post(new Runnable() {
                public void run() {
                    setStatus(item, downloaded ? 3 : 2);
                    Toast.makeText(activity, downloaded ? SignStrings.downloadComplete : SignStrings.networkTimeout, Toast.LENGTH_SHORT).show();
                    if (downloaded)
                        install(activity, file.getPath());
                }
            });
        }
    }
}
