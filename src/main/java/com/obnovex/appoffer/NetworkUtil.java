/*
 * Static HTTP helpers for the offer SDK, with no shared state between calls. They read an integer
 * from the first line of a response, PUT a JSON body and return the reply, GET a body with the
 * Apache client, check whether a URL answers 200, and start a background thread over a list of
 * URLs. Each request method opens its own connection and releases streams and connection in a
 * finally block. On any failure it returns a fixed default instead of throwing: 0, "" or false.
 * requestCharge first consults the isEmulator model-name check.
 */
package com.obnovex.appoffer;

import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class NetworkUtil {
	/**
	 * Returns 0 without any request when isEmulator is true. Otherwise only the first response
	 * line is read and parsed as a decimal int, so "15" gives 15. A missing line leaves 0, and a
	 * non-numeric line throws NumberFormatException, which the catch swallows, also leaving 0.
	 */
	protected static int requestCharge(String url) {
		int result = 0;
		InputStream in = null;
		BufferedReader reader = null;
		HttpURLConnection urlConn = null;
		try {
			if (!isEmulator()) {
				urlConn = (HttpURLConnection) new URL(url).openConnection();
				urlConn.setDoOutput(true);
				urlConn.setDoInput(true);
				// Connect and read each time out after 15 seconds, and the timeout exception is
				// caught below.
				urlConn.setConnectTimeout(15000);
				urlConn.setReadTimeout(15000);
				urlConn.connect();
				in = urlConn.getInputStream();
				reader = new BufferedReader(new InputStreamReader(in));
				String ss = reader.readLine();

				if (ss != null) {
					result = Integer.parseInt(ss);
					Log.d("Zkmm Offer SDK 2.0", "Charge result->" + result);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			if (urlConn != null) {
				urlConn.disconnect();
			}
		}
		return result;
	}

	/**
	 * Content-Length and the written body both come from jsonString.getBytes() in the platform
	 * default charset, so they match, while the reply is decoded as UTF-8. The response is copied
	 * one byte at a time until read returns -1. A null jsonString raises NullPointerException,
	 * which is caught like the I/O errors and yields "".
	 */
	protected static String putJson(String url, String jsonString) {
		HttpURLConnection urlConn = null;
		InputStream is = null;
		ByteArrayOutputStream out = null;
		String result = "";
		try {
			urlConn = (HttpURLConnection) new URL(url).openConnection();
			urlConn.setDoOutput(true);
			urlConn.setConnectTimeout(15000);
			urlConn.setReadTimeout(15000);
			urlConn.setRequestMethod("PUT");
			urlConn.setRequestProperty("Content-Type", "application/json");
			urlConn.setRequestProperty("Content-Length",
					Integer.toString(jsonString.getBytes().length));
			OutputStream os = urlConn.getOutputStream();
			os.write(jsonString.getBytes());

			is = urlConn.getInputStream();
			out = new ByteArrayOutputStream();
			int i = 0;
			while ((i = is.read()) != -1) {
				out.write(i);
			}
			result = new String(out.toByteArray(), "utf-8");
		} catch (MalformedURLException e) {
			e.printStackTrace();
			result = "";
		} catch (ProtocolException e) {
			e.printStackTrace();
			result = "";
		} catch (IOException e) {
			e.printStackTrace();
			result = "";
		} catch (NullPointerException e) {
			e.printStackTrace();
			result = "";
		}

		finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}

		// The reply is only logged here and is returned unchanged whatever its length. An empty
		// reply is logged as a server or network error, and any 1 to 9 character reply, such as
		// "ok", is logged as too many checkins, so callers must inspect the string themselves.
		if (result.length() == 0)
			Log.e("Zkmm Offer SDK 2.0", "Server Error or Network Error!!!");
		else if (result.length() < 10) {
			Log.e("Zkmm Offer SDK 2.0", "Too many checkins!!!");
		}
		return result;
	}

	/**
	 * A null or empty array starts no thread. Otherwise a single thread runs StringArrayTask over
	 * the whole array.
	 */
	protected static void runInBackground(String[] urlList) {
		if ((urlList != null) && (urlList.length > 0))
			new Thread(new StringArrayTask(urlList)).start();
	}

	/**
	 * Does a case-sensitive substring search, so a model such as "google_sdk" counts as an
	 * emulator while "SDK" does not. A null model also counts as an emulator.
	 */
	protected static boolean isEmulator() {
		String model = Build.MODEL;
		if (model != null) {
			return model.indexOf("sdk") >= 0;
		}
		return true;
	}

	/**
	 * Only a 200 response's entity is returned. Any other status, or any exception, leaves "". The
	 * finally block shuts down the connection manager, so each call uses and discards its own
	 * client.
	 */
	protected static String httpGet(String url) {
		HttpGet get = new HttpGet(url);
		DefaultHttpClient client = null;
		String result = "";
		try {
			client = new DefaultHttpClient();
			HttpResponse response = client.execute(get);
			if (response.getStatusLine().getStatusCode() == 200)
				result = EntityUtils.toString(response.getEntity());
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (client != null) {
				client.getConnectionManager().closeExpiredConnections();
				client.getConnectionManager().shutdown();
			}
		}
		return result;
	}

	/**
	 * HttpURLConnection.getInputStream throws for error statuses, so those reach the catch and
	 * give false before the response-code check runs. Only a 200 reached through a readable stream
	 * gives true.
	 */
	protected static boolean checkBeacon(String beaconUrl) {
		boolean isValid = false;
		HttpURLConnection urlConn = null;
		InputStream is = null;
		try {
			urlConn = (HttpURLConnection) new URL(beaconUrl).openConnection();
			urlConn.setRequestMethod("GET");
			urlConn.setConnectTimeout(15000);
			urlConn.connect();
			is = urlConn.getInputStream();
			if (urlConn.getResponseCode() == 200) {
				Log.v("ZKMM Appoffer", "Connect successfully to beacon: "
						+ beaconUrl);
				isValid = true;
			} else {
				isValid = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			isValid = false;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}
		return isValid;
	}
}
