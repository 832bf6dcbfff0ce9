/*
 * Reports the outcome of a points appeal sent through OfferApiClient: HTTP 200 gives its appeal
 * listener true, any other status gives false, and each outcome is logged; with no listener set,
 * only the logging happens.
 */
package cn.domob.ads;

import java.net.HttpURLConnection;

class AppealResponseHandler implements ResponseCallback{
	final OfferApiClient manager;
	
	AppealResponseHandler(OfferApiClient manager) {
		this.manager = manager;
	}
	
	@Override
	public void onResponse(HttpRequest request){
		int respCode = request.getResponseCode();
		
		OfferApiClient.log.debug("积分申诉结果: " + respCode);
		if (HttpURLConnection.HTTP_OK == respCode) {
			if (null != manager.appealListener) {
				manager.appealListener.onResult(true);
			}
			OfferApiClient.log.debug("Imp report finish.");
		} else {
			if (null != manager.appealListener) {
				manager.appealListener.onResult(false);
			}
			OfferApiClient.log.error("onConnectionFinished:" + "respCode=" + respCode);
		}
	}
	
}
