/*
 * Click handler that shares the host item to WeChat Moments as music, with ShareLoginListener
 * receiving the result. It follows WechatClickListener step for step, except that it reports the
 * share through ApiClient.shareWork with the item id instead of trackEvent, and logs a second
 * analytics event before sharing.
 */
package com.sollero.local.util;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;

public class WechatMomentsClickListener implements View.OnClickListener {
	
	final ItemActionTask host;

	public WechatMomentsClickListener(ItemActionTask theHost){
		host = theHost;
	}
	
	@Override
	public void onClick(View v) {

		// Uses the same gate as WechatClickListener: tag2 2 needs a non-zero stored vip.
		if (host.item.getTag2() == 2 && PrefUtils.getVip(host.context) == 0) {
			Toast.makeText(host.context, "Vip专享语音，成为Vip即可享用",
					Toast.LENGTH_SHORT).show();
		} else {
			AppState.stopSound();
			// Called before the share is sent, so this call happens even if the share later fails
			// or is cancelled.
			ApiClient.shareWork(host.context, host.item.getId(), "朋友圈");
			Platform weixin = ShareSDK.getPlatform(host.context, "WechatMoments");
			weixin.setPlatformActionListener(new ShareLoginListener(host)); // 设置分享事件监听器

			WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
			sp.title = host.item.getText();
			sp.text = host.context.getString(R.string.share_sollero);
			sp.shareType = Platform.SHARE_MUSIC;
			sp.musicUrl = host.item.getSound();
			// Same page URL form as the WeChat share: the property or its default, then "?", then
			// the sound URL.
			sp.url = System.getProperty("sollero.share", "http://share.example:8080/") + "?" + host.item.getSound();
			sp.imagePath = AppState.iconPath;
			MobclickAgent
					.onEvent(host.context, "ShareToWXTimeLine");
			weixin.share(sp);
			
			MobclickAgent.onEvent(host.context, "分享3");
		}
	}
}
