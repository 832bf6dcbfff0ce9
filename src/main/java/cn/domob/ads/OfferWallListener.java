package cn.domob.ads;

/**
 * The host's listener of an {@link OfferWall}.
 */
public interface OfferWallListener {
	/**
	 * Called after the offer list has been handed to the wall's page.
	 */
	public void onPresented();

	public void onError(ErrorResponse error);

	public void onClosed();
}
