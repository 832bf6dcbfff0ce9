/*
 * Callback interface telling an implementer when an OfferWallView has loaded and when it closes.
 */
package cn.domob.ads;

interface OfferCallback {
	public void onLoaded(OfferWallView view);

	public void onClosed(OfferWallView view);
}
