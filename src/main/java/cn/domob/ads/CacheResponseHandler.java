package cn.domob.ads;

import java.util.HashMap;

class CacheResponseHandler implements ResponseCallback{

	final HashMap params;
	final OfferApiClient manager;

	CacheResponseHandler(OfferApiClient manager, HashMap params) {
		this.manager = manager;
		this.params = params;
	}

	@Override
	public void onResponse(HttpRequest request) {
		if (null != request) {
			/* Connection has finished and has something returned. */
			String response = request.getResponseBody();
			OfferApiClient.log.debug("广告返回:", response + "");
			// An empty body also covers non-2xx responses and failed requests, since HttpRequest
			// reads a body only for 2xx.
			if (null == response || response.length() == 0) {
				if (null != manager.cacheListener) {
					manager.cacheListener.onError(manager.connectionErrorResult());
				}
			} else {
				/* If an error occurs, call manager.cacheListener.onError(). */
				if (response.contains("error")) {
					ErrorResponse errorResponse = ErrorResponse.parse(response);
					if (null != manager.cacheListener) {
						manager.cacheListener.onError(errorResponse);
					}
				} else {		
					/* Decrypt the JSON string. */
					String decodedResponse = manager.decodeResponse(response);
					CacheResponse cacheResponse = CacheResponse.parse(decodedResponse, manager.context);
					/* Check whether the orid is the same as the params. */
					if (cacheResponse != null && cacheResponse.getOrid().equals(params.get("orid"))) {
						if (null != manager.cacheListener) {
							manager.cacheListener.onResult(cacheResponse);
						}
					} else {
						/* If the orid is not the same as the params, call manager.cacheListener.onError(). */
						if (null != manager.cacheListener) {
							manager.cacheListener.onError(manager.paramErrorResult());
						}
					}
				}
			}
		} else {
			/* Connection error occurs. */
			OfferApiClient.log.error("Connection error.");
			if (null != manager.cacheListener) {
				manager.cacheListener.onError(manager.connectionErrorResult());
			}
		}
	}

}
