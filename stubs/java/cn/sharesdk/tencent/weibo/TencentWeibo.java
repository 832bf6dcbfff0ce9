// Stand-in for ShareSDK's TencentWeibo platform class: only its ShareParams; ShareSDK.getPlatform(context,
// "TencentWeibo") gives the platform itself.
package cn.sharesdk.tencent.weibo;

import cn.sharesdk.framework.Platform;

public class TencentWeibo {
	public static class ShareParams extends Platform.ShareParams {
	}
}
