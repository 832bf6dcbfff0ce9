/*
 * Notified with the ad's AdInfo when a download starts and finishes.
 */
package cn.domob.download;

import cn.domob.ads.AdInfo;

public interface DownloadEventListener {

	public void onDownloadStart(AdInfo info);

	public void onDownloadFinish(AdInfo info);
}
