// Stand-in for ShareSDK's Wechat platform class: only its ShareParams; ShareSDK.getPlatform(context,
// "Wechat") gives the platform itself.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat {
	public static class ShareParams extends Platform.ShareParams {
	}
}
