package cn.domob.ads;

import java.util.HashMap;

/**
 * 处理视频广告请求返回结果的 ResponseCallback 实现类
 * 
 */
class VideoResponseHandler implements ResponseCallback{
	
	final HashMap params;
	final OfferApiClient manager;

	VideoResponseHandler(OfferApiClient manager, HashMap params) {
		this.manager = manager;
		this.params = params;
	}
	
	@Override
	public void onResponse(HttpRequest request) {
		// A null request means the connection failed and gets the same connection error as an
		// empty body.
		if (null != request) {
			/* Connection has finished and has something returned. */
			String response = request.getResponseBody();
			OfferApiClient.log.debug("Advertising the original return:", response + "");
			if (null == response || response.length() == 0) {
				if (null != manager.videoListener) {
					manager.videoListener.onError(manager.connectionErrorResult());
				}
			} else {
				/* If an error occurs, call manager.videoListener.onError(). */
				if (response.contains("error")) {
					// Reached for any body that contains the text "error" anywhere, even inside an
					// otherwise valid payload.
					ErrorResponse errorResponse = ErrorResponse.parse(response);
					if (null != manager.videoListener) {
						manager.videoListener.onError(errorResponse);
					}
				} else {
					/* Decrypt the JSON string. */
					String decodedResponse = manager.decodeResponse(response);
					// Bodies longer than 13000 characters are logged from character 13000 onward,
					// not from the start.
					OfferApiClient.log.debug("Advertising the original return：decrypted:"
							+ (decodedResponse != null && decodedResponse.length() > 13000 ? decodedResponse.substring(13000) : decodedResponse));
					// A null parse result and an orid that differs from the request's both end in
					// paramErrorResult.
					VideoResponse videoResponse = VideoResponse.parse(decodedResponse, manager.context);
					/* Check whether the orid is the same as the params. */
					if (videoResponse != null && videoResponse.getOrid().equals(params.get("orid"))) {
						if (null != manager.videoListener) {
							manager.videoListener.onResult(videoResponse);
						}
					} else {
						/* If the orid is not the same as the params, call manager.videoListener.onError(). */
						if (null != manager.videoListener) {
							manager.videoListener.onError(manager.paramErrorResult());
						}
					}
				}
			}
		} else {
			/* Connection error occurs. */
			OfferApiClient.log.error("Connection error.");
			if (null != manager.videoListener) {
				manager.videoListener.onError(manager.connectionErrorResult());
			}
		}
	}

}
