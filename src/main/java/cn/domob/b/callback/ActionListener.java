/*
 * Outcome callbacks for a launch command: success, failsafe offered, or failure.
 */
package cn.domob.b.callback;

import cn.domob.ads.AdInfo;

public interface ActionListener {

	public void onLaunchFailed(String pkg, AdInfo ad);

	/** 应用未安装时，launch 命令带的 failsafe 命令 */
	public void onLaunchFailsafe(String failsafe, AdInfo ad);

	public void onLaunchSuccess(AdInfo ad);

}
