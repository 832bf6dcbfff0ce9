// Stand-in for ShareSDK's SinaWeibo platform class: only its ShareParams; ShareSDK.getPlatform(context,
// "SinaWeibo") gives the platform itself.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo {
	public static class ShareParams extends Platform.ShareParams {
	}
}
