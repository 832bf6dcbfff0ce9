/*
 * Performs one blocking request with HttpURLConnection and then hands itself to the callback.
 * Headers come from the map, a body is written as UTF-8 when present, and only a 2xx response has
 * its body read. Failures are logged, not thrown, so callers tell success from failure through
 * getResponseCode and getResponseBody.
 */
package cn.domob.ads;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.Map;

/**
 * 一次 HTTP 请求：execute() 在调用线程上发送请求并读取返回，结束后交给 ResponseCallback。
 */
class HttpRequest {
	private static AdLogger logger = new AdLogger(HttpRequest.class.getSimpleName());

	private String url;
	private String contentType;
	private Map headers;
	private String method;
	private String body;
	private int timeout;
	private ResponseCallback callback;

	/**
	 * Stays -1 when the request fails before a status arrives.
	 */
	private int responseCode = -1;
	private String responseBody;

	HttpRequest(Context context, String url, String contentType, Map headers,
			String method, String body, int timeout, ResponseCallback callback) {
		this.url = url;
		this.contentType = contentType;
		this.headers = headers;
		this.method = method;
		this.body = body;
		this.timeout = timeout;
		this.callback = callback;
	}

	void execute() {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(timeout);
			// The same timeout, in milliseconds, bounds both connecting and reading.
			conn.setReadTimeout(timeout);
			conn.setRequestMethod(method);
			if (headers != null) {
				for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					conn.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
				}
			}
			if (body != null) {
				conn.setDoOutput(true);
				// When contentType counts as empty, form encoding is declared instead.
				conn.setRequestProperty("Content-Type", SdkUtil.isEmptyString(contentType)
						? "application/x-www-form-urlencoded" : contentType);
				OutputStream os = conn.getOutputStream();
				os.write(body.getBytes("UTF-8"));
				os.close();
			}
			responseCode = conn.getResponseCode();
			// Any status from 200 to 299 counts as success; for other statuses responseBody stays
			// null.
			if (responseCode / 100 == 2) {
				InputStream is = conn.getInputStream();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				int n;
				while ((n = is.read(buf)) != -1) {
					bytes.write(buf, 0, n);
				}
				is.close();
				responseBody = bytes.toString("UTF-8");
			}
		} catch (Exception e) {
			logger.logException(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		// The callback runs even after an exception, with the code and body as far as they got.
		if (callback != null) {
			callback.onResponse(this);
		}
	}

	String getResponseBody() {
		return responseBody;
	}

	int getResponseCode() {
		return responseCode;
	}
}
