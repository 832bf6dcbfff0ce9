/*
 * Fetches the control configuration with a blocking POST and stores the turnoff list from the
 * reply through SystemInfo. A static running flag stops a second fetch while one is in progress.
 * The static configLoaded flag is set only after a non-null reply and lets AdController.syncConfig
 * skip later fetches.
 */
package cn.domob.ads;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

class ConfigFetcher {
	private static AdLogger logger =
			new AdLogger(ConfigFetcher.class.getSimpleName());

	private static boolean running = false;
	public static boolean configLoaded = false;

	private String url;
	private HttpRequest request;
	private Context context;

	public ConfigFetcher(Context context) {		
		this.context = context;
		// The endpoint is OfferWall's shared value when set; otherwise it comes from a system
		// property with a built-in default, formatted by SdkUtil.formatWithBrand.
		if (SdkUtil.isEmptyString(OfferWall.getSharedValue())) {
			this.url = SdkUtil.formatWithBrand(System.getProperty("domob.control", "http://r.ow.offerwall.example/ow/android/a"));
		} else {
			this.url = OfferWall.getSharedValue();
		}
	}

	private String buildRequestParams() {
		HashMap params = new HashMap();
		params.put("sdk", String.valueOf(20));
		params.put("rt", String.valueOf(7));
		params.put("ts", String.valueOf(System.currentTimeMillis()));
		params.put("ua", SystemInfo.getUserAgent(context));
		params.put("platform", "android");
		String publisher = SdkCredentials.getServerKey();
		// Without a publisher id, the ipb parameter is left out and an error is written to the
		// Android log.
		if (publisher != null && publisher.length() > 0) {
			params.put("ipb", publisher);
		} 
		else {
			Log.e("XXRYMSDK","publisher id is null or empty!");
		}
		params.put("v", String.format("%s-%s-%s", 
					  "20140120",
					  "android",
					  "20131108"));
		params.put("sv", "010101");
		return SdkUtil.encodeParams(params);
	}

	protected void fetch() throws FetchInProgressException {

		if (running) {
			throw new FetchInProgressException();
		}
		// The flag is cleared in finally, so a failed or throwing request still allows the next
		// fetch.
		running = true;
		try {
			String params = buildRequestParams();
			logger.debug("控制请求参数:"+params);
			request = new HttpRequest(context, url, "", null,"POST",
					params,
					20000, null);

			request.execute();
			String responseStr = request.getResponseBody();
			logger.debug("控制请求返回:"+responseStr);
			if (responseStr != null) {
				// Perform the parsing.
				TurnoffParser parser = new TurnoffParser(responseStr);
				// Save the result.
				SystemInfo.saveTurnoffList(parser.getTurnoffList());
				configLoaded = true;
			} else {
				logger.error("Config respStr is null.");
			}
		} catch (Exception e) {
			logger.verbose(e);
		}
		finally {
			running = false;
		}
	}
}
