/*
 * Callback that receives a finished HttpRequest so its result can be read.
 */
package cn.domob.ads;

interface ResponseCallback {
	public void onResponse(HttpRequest httpRequest);
}
