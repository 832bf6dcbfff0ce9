// Stand-in for ShareSDK's WechatMoments platform class: only its ShareParams; ShareSDK.getPlatform(context,
// "WechatMoments") gives the platform itself.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

public class WechatMoments {
	public static class ShareParams extends Platform.ShareParams {
	}
}
