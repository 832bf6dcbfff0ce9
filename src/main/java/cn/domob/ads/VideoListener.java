package cn.domob.ads;

/**
 * VideoResponseHandler calls at most one of these per response, and only when a listener is set.
 */
interface VideoListener {
	/**
	 * Called when a successful API call has completed.
	 * 
	 * @param result
	 *            a result
	 */
	public void onResult(VideoResponse result);
	
	/**
	 * Called when an unsuccessful API call has completed.
	 * 
	 * @param error
	 *            an error
	 */	
	public void onError(ErrorResponse error);
}
