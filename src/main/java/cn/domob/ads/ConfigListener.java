package cn.domob.ads;

/**
 * Both methods are called on the request's worker thread, not the UI thread.
 */
interface ConfigListener {
	/**
	 * Called when a successful API call has completed.
	 * 
	 * @param result
	 *            a result
	 */
	public void onResult(ConfigResponse result);
	
	/**
	 * Called when an unsuccessful API call has completed.
	 * 
	 * @param error
	 *            an error
	 */	
	public void onError(ErrorResponse error);
}
