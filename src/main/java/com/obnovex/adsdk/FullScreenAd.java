/*
 * Serializable record of one full-screen ad, defaulting to 320 by 480, whose equality and hash
 * depend only on showURL, as in AdInfo. clickAction and showAction each start a new thread running
 * a ClickRunnable or ShowRunnable given this ad, and return at once.
 */
package com.obnovex.adsdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

final class FullScreenAd implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps earlier serialized forms readable after compatible changes to
	 * the class.
	 */
	private static final long serialVersionUID = 4230721171425262662L;
	
	protected int adid = -1;
	
	protected String clickChargeURL = null;
	
	protected String showChargeURL = null;
	
	protected String showURL = null;
	
	protected String updateDate = null;
	
	protected int width = 320;
	
	protected int height = 480;
	
	protected List beaconUrlList = new ArrayList();
	
	protected List showBeaconList = new ArrayList();
	
	protected List packageList =  new ArrayList();
	
	protected byte isInhouseAd = 0;
	
	protected byte animationType = 0;
	
	protected ErrorCode err = null;
	
	protected boolean isClicked = false;
	
	protected String serverStamp = null;
	
	protected short launchDelay = 0;
	
	protected boolean isCharged = false;
	
	protected FullScreenAd()
	{
	}
	
	public final boolean equals(Object obj)
	{
		if(obj instanceof FullScreenAd)
		{
			FullScreenAd ad = (FullScreenAd)obj;
			if(showURL != null && ad.showURL != null && showURL.equals(ad.showURL))
				return true;
		}
		return false;
	}

	public final int hashCode()
	{	
		// consistent with equals, which compares showURL
		return showURL == null ? 0 : showURL.hashCode();
	}
	
	protected final void clickAction()
	{
		// Each call starts another thread, so two clicks start two runnables on the same ad.
		new Thread(new ClickRunnable(this)).start();
	}
	
	protected final void showAction()
	{
		new Thread(new ShowRunnable(this)).start();
	}
}
