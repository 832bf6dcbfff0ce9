package cn.domob.ads;

/**
 * Use this callback interface for asynchronous requests.
 * 
 */
interface BooleanListener {
	/**
	 * Called when a successful API call has completed.
	 * 
	 * @param result
	 *            a result
	 */
	public void onResult(Boolean result);
}
