/*
 * Package-private callback interface with one method, onFirstPlay, taking no arguments.
 */
package cn.domob.ads;

interface ConfigHolder {
	public void onFirstPlay();
}
