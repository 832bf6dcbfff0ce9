/*
 * Callback that runs when a wall opened from the offer wall closes.
 */
package cn.domob.ads;

public interface WallCloseListener {
	public void onClosed();
}
