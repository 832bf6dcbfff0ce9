/*
 * Sends each offer-wall API call as a POST on a new thread, adding the server key, client key and
 * platform to the caller's parameters. The endpoint path is appended to a base address that a
 * system property can override. Each call stores its listener in a field and gives its handler
 * this client, so a second call of the same kind replaces the stored listener. decodeResponse
 * decrypts a reply with AES. The two error builders give local failures the codes -1 and -2.
 */
package cn.domob.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分墙接口的客户端：每个请求在自己的线程上 POST 到接口地址，返回交给对应的 ResponseCallback。
 * 接口地址由系统属性 domob.api 设定，返回的密文用 domob.key（缺省为发布者 ID）解密。
 */
class OfferApiClient {
	static AdLogger log = new AdLogger(OfferApiClient.class.getSimpleName());

	final Context context;
	OfferListListener offerListListener;
	ConfigListener configListener;
	VideoListener videoListener;
	CacheListener cacheListener;
	BooleanListener appealListener;

	OfferApiClient(Context context) {
		this.context = context;
	}

	/** 积分墙配置 */
	void requestConfig(ConfigListener listener, Map params) {
		configListener = listener;
		// Copied, so later changes by the caller do not reach the handler.
		HashMap copy = new HashMap(params);
		send("config", copy, new ConfigResponseHandler(this, copy));
	}

	/** 视频预缓存列表 */
	void requestCacheList(CacheListener listener, HashMap params) {
		cacheListener = listener;
		send("cache", params, new CacheResponseHandler(this, params));
	}

	/** 积分墙任务列表 */
	void requestOfferList(OfferListListener listener, HashMap params) {
		offerListListener = listener;
		send("list", params, new OfferListResponseHandler(this, params));
	}

	/** 视频广告 */
	void requestVideo(VideoListener listener, HashMap params) {
		videoListener = listener;
		send("video", params, new VideoResponseHandler(this, params));
	}

	/** 积分申诉 */
	void requestAppeal(BooleanListener listener, HashMap params) {
		appealListener = listener;
		send("appeal", params, new AppealResponseHandler(this));
	}

	private void send(String path, HashMap params, ResponseCallback handler) {
		// The common keys go into a copy, overwriting any caller values with the same names.
		HashMap all = new HashMap(params);
		all.put("ipb", SdkCredentials.getServerKey());
		all.put("spot", SdkCredentials.getClientKey());
		all.put("platform", "android");
		final HttpRequest request = new HttpRequest(context,
				System.getProperty("domob.api", "http://r.ow.offerwall.example/ow/android/") + path,
				"", null, "POST", SdkUtil.encodeParams(all), 20000, handler);
		new Thread() {
			@Override
			public void run() {
				request.execute();
			}
		}.start();
	}

	String decodeResponse(String response) {
		return SdkUtil.aesDecrypt(System.getProperty("domob.key", SdkCredentials.getServerKey()), response);
	}

	ErrorResponse connectionErrorResult() {
		return errorResult("-1", "connection error");
	}

	ErrorResponse paramErrorResult() {
		return errorResult("-2", "response does not match the request");
	}

	private ErrorResponse errorResult(String code, String text) {
		ApiError info = new ApiError();
		info.setCode(code);
		info.setText(text);
		ErrorResponse error = new ErrorResponse();
		error.setErrorInfo(info);
		return error;
	}
}
