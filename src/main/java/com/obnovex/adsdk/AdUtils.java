package com.obnovex.adsdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONObject;

/**
 * Stats kept until the next ad request carries them, file and network helpers.
 */
final class AdUtils
{
	private static SharedPreferences stats(Context context)
	{
		return context.getSharedPreferences("zkmm_ad_stats", Context.MODE_PRIVATE);
	}

	static void saveStat(String key, String value, Context context)
	{
		// Without a context the stat is dropped.
		if (context != null)
			stats(context).edit().putString(key, value).commit();
	}

	/** The saved stats as one JSON object. */
	static String readStats(Context context)
	{
		// Every saved key and value, such as {"k":"v"}. An empty store gives {}.
		return new JSONObject(stats(context).getAll()).toString();
	}

	static void clearStats(Context context)
	{
		stats(context).edit().clear().commit();
	}

	static void deleteFile(File file)
	{
		// listFiles is null for plain files, which ends the recursion. Children are deleted first
		// because a folder must be empty to be deleted.
		File[] children = file.listFiles();
		if (children != null)
			for (File child : children)
				deleteFile(child);
		file.delete();
	}

	/** The body of a 200 answer to a GET, else null. */
	static String httpGet(String url)
	{
		HttpURLConnection conn = null;
		try
		{
			conn = (HttpURLConnection) new URL(url).openConnection();
			// 15 s each to connect and to read bounds how long a stalled server can hold the
			// calling thread.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// Any final status other than 200 gives null.
			if (conn.getResponseCode() != 200)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1)
				out.write(buffer, 0, n);
			in.close();
			return new String(out.toByteArray(), "utf-8");
		}
		catch (IOException e)
		{
			return null;
		}
		finally
		{
			// Disconnects on every path, failures included.
			if (conn != null)
				conn.disconnect();
		}
	}

	/** Calls each URL of a charge or beacon list. */
	static void callAll(List urls)
	{
		// Calls run one after another on the calling thread. Their results and failures are
		// ignored.
		for (Object url : urls)
			httpGet((String) url);
	}
}
