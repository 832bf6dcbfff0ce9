package cn.domob.ads;

import java.util.HashMap;

/**
 * 处理广告详情请求返回结果的 ResponseCallback 实现类
 * 
 */
class OfferListResponseHandler implements ResponseCallback {
	
	final HashMap params;
	final OfferApiClient manager;
	
	OfferListResponseHandler(OfferApiClient manager, HashMap params) {
		this.manager = manager;
		this.params = params;
	}

	@Override
	public void onResponse(HttpRequest request) {
		if (null != request) {
			/* Connection has finished and has something returned. */
			String response = request.getResponseBody();
			OfferApiClient.log.debug("Advertising the original return:" + response);
			// This also covers non-2xx responses and failed requests, whose body is null.
			if (null == response || response.length() == 0) {
				if (null != manager.offerListListener) {
					manager.offerListListener.onError(manager.connectionErrorResult());
				}
			} else {
				/* If an error occurs, call manager.offerListListener.onError(). */
				if (response.contains("error")) {
					ErrorResponse errorResponse = ErrorResponse.parse(response);
					if (null != manager.offerListListener) {
						manager.offerListListener.onError(errorResponse);
					}
				} else {		
					/* Decrypt the JSON string. */
					String decodedResponse = manager.decodeResponse(response);
					OfferApiClient.log.debug("Advertising the original return:decrypted:" + decodedResponse);
					OfferResponse offerResponse = OfferResponse.parse(decodedResponse, manager.context);
					/* Check whether the orid is the same as the params. */
					if (offerResponse != null && offerResponse.getOrid().equals(params.get("orid"))) {
						if (null != manager.offerListListener) {
							manager.offerListListener.onResult(offerResponse);
						}
					} else {
						/* If the orid is not the same as the params, call manager.offerListListener.onError(). */
						if (null != manager.offerListListener) {
							manager.offerListListener.onError(manager.paramErrorResult());
						}
					}
				}
			}
		} else {
			/* Connection error occurs. */
			OfferApiClient.log.error("Connection error.");
			if (null != manager.offerListListener) {
				manager.offerListListener.onError(manager.connectionErrorResult());
			}
		}
	}

}
