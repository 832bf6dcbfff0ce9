package com.obnovex.adsdk;

/**
 * Global ad settings.
 */
final class AdConfig
{
	/** While set, dismissals are not passed to the displayer's own listener. */
	static AdListener activeListener = null;
}
