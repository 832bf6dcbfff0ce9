package cn.domob.ads;

import java.util.HashMap;

class ConfigResponseHandler implements ResponseCallback{
	final HashMap params;
	final OfferApiClient manager;
	
	ConfigResponseHandler(OfferApiClient manager, HashMap params) {
		this.manager = manager;
		this.params = params;
	}
	@Override
	public void onResponse(HttpRequest request) {
		if (null != request) {
			/* Connection has finished and has something returned. */
			String response = request.getResponseBody();
			// A null or empty body means a failed request or a non-2xx status, reported as code
			// -1.
			if (null == response || response.length() == 0) {
				if (null != manager.configListener) {
					manager.configListener.onError(manager.connectionErrorResult());
				}
			} else {
				/* If an error occurs, call manager.configListener.onError(). */
				if (response.contains("error")) {
					ErrorResponse errorResponse = ErrorResponse.parse(response);
					if (null != manager.configListener) {
						manager.configListener.onError(errorResponse);
					}
				} else {		
					/* Decrypt the JSON string. */
					String decodedResponse = manager.decodeResponse(response);
					/* Check whether the orid is the same as the params. */
					ConfigResponse configResponse = ConfigResponse.parse(decodedResponse);
					// params is the copy made in requestConfig, so later changes by the caller do
					// not affect this check.
					if (configResponse != null && configResponse.getOrid().equals(params.get("orid"))) {
						if (null != manager.configListener) {
							manager.configListener.onResult(configResponse);
						}
					} else {
						/* If the orid is not the same as the params, call manager.configListener.onError(). */
						if (null != manager.configListener) {
							manager.configListener.onError(manager.paramErrorResult());
						}
					}
				}
			}
		} else {
			/* Connection error occurs. */
			OfferApiClient.log.error("Connection error.");
			if (null != manager.configListener) {
				manager.configListener.onError(manager.connectionErrorResult());
			}
		}
	}

}
