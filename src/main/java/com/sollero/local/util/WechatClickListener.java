/*
 * Click handler that shares the host item to WeChat as music. Items with tag2 2 are refused with a
 * toast while the stored vip is 0. Otherwise it stops sound, tracks the item and shares it, with
 * ShareLoginListener receiving the result.
 */
package com.sollero.local.util;

import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.umeng.analytics.MobclickAgent;
import com.sollero.local.R;

public class WechatClickListener implements View.OnClickListener {
	
	final ItemActionTask host;
	
	public WechatClickListener(ItemActionTask theHost){
		host = theHost;
	}

	@Override
	public void onClick(View v) {
    	if (host.item.getTag2() == 2 && PrefUtils.getVip(host.context) == 0) {
			Toast.makeText(host.context, "Vip专享语音，成为Vip即可享用",
					Toast.LENGTH_SHORT).show();
		} else {
			AppState.stopSound();
			ApiClient.trackEvent(host.context, host.item);
			Platform weixin = ShareSDK.getPlatform(host.context, "Wechat");
			weixin.setPlatformActionListener(new ShareLoginListener(host));
			Wechat.ShareParams sp = new Wechat.ShareParams();
			sp.title = host.item.getText();
			sp.text = host.context.getString(R.string.share_sollero);
			sp.shareType = Platform.SHARE_MUSIC;
			sp.musicUrl = host.item.getSound();
			// The page URL is system property sollero.share, or its default, followed by "?" and
			// the sound URL as it is.
			sp.url = System.getProperty("sollero.share", "http://share.example:8080/") + "?" + host.item.getSound();
			sp.imagePath = AppState.iconPath;
			weixin.share(sp);
			
			MobclickAgent.onEvent(host.context, "发送");
		}
	}
}
