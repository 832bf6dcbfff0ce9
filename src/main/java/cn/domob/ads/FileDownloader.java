/*
 * Fetches a zip from url, with the device info appended as query parameters, and writes it beside
 * the template directory. It then unzips it into that directory and records version only when
 * unzipping succeeds. Any exception is logged rather than thrown, and the zip is deleted in every
 * case.
 */
package cn.domob.ads;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * 积分墙模板更新：下载模板 zip，解压到 files/&lt;brand&gt;_android_ow_tpl/，成功后记下模板版本。
 */
class FileDownloader {
	private static AdLogger logger = new AdLogger(FileDownloader.class.getSimpleName());

	static void download(String url, HashMap deviceInfo, String version, Context context) {
		String tplDir = context.getFilesDir().getAbsolutePath() + File.separator
				+ SdkUtil.getBrandName() + "_android_ow_tpl";
		File zip = new File(tplDir + ".zip");
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url
					+ (url.indexOf('?') < 0 ? "?" : "&") + SdkUtil.encodeParams(deviceInfo)).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			InputStream is = conn.getInputStream();
			OutputStream os = new FileOutputStream(zip);
			byte[] buf = new byte[4096];
			int n;
			while ((n = is.read(buf)) != -1) {
				os.write(buf, 0, n);
			}
			os.close();
			is.close();
			conn.disconnect();
			if (new ZipExtractor().unzip(zip.getAbsolutePath(), tplDir + File.separator)) {
				// A failed unzip leaves the stored version unchanged.
				PrefsStore.getInstance().setModelVersion(context, version);
			}
		} catch (Exception e) {
			logger.logException(e);
		} finally {
			// Runs after success and failure alike, so the zip never stays on disk.
			zip.delete();
		}
	}
}
