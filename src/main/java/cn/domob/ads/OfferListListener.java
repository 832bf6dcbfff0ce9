package cn.domob.ads;

/**
 * Use this callback interface for asynchronous requests.
 * 
 */
interface OfferListListener {
	/**
	 * Called when a successful API call has completed.
	 * 
	 * @param result
	 *            a result
	 */
	public void onResult(OfferResponse result);
	
	/**
	 * Called when an unsuccessful API call has completed.
	 * 
	 * @param error
	 *            an error
	 */
	public void onError(ErrorResponse error);
}
