/*
 * Share callback created by the WeChat click listeners. On completion it stores profile data for
 * the Sina or Tencent weibo platform, always sends message 1 to the host's doneHandler, and
 * requests a score reward through ShareRewardHandler until that reward has succeeded. Errors send
 * message 1 to the host's handler.
 */
package com.sollero.local.util;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class ShareLoginListener implements PlatformActionListener {
	
	final ItemActionTask host;
	
	ShareLoginListener(ItemActionTask theHost) {
		host = theHost;
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onComplete(Platform platform, int action,
			HashMap<String, Object> res) {
		
		List<String> wd=new ArrayList<String>();
		wd.add(platform.getDb().getUserName());
		wd.add(platform.getDb().getUserIcon());
		// For any other platform name, such as the WeChat ones in this document, neither branch
		// runs, and only the doneHandler message and the reward check follow.
		if (platform.getName().equals("SinaWeibo")) {

			// Profile data is saved only when the reply carries followers_count.
			if ((Integer) res.get("followers_count") != null) {
				AppState.signature = (String) res.get("description");
				PrefUtils.saveFollowers(host.context, (Integer) res.get("followers_count"), 1);
				PrefUtils.saveFollowing(host.context, (Integer) res.get("friends_count"), 1);
				// Called to download the large avatar into the image cache; the returned bitmap is
				// not kept.
				PrefUtils.loadCachedBitmap((String) res.get("avatar_large"));// 在这里设置好签名头像
				
				if (platform.getDb().getUserName().equals("")) {
                    PrefUtils.saveWeiboName(host.context,"暂无", 1);
				} else {
                    PrefUtils.saveWeiboName(host.context,platform.getDb().getUserName(), 1);
				}
                PrefUtils.saveWeiboPic(host.context,(String) res.get("avatar_large"), 1);
                
				// Bind id 0 becomes 1, and 2 (Tencent bound) becomes 3, so binding Tencent and
				// then Sina ends at 3.
				if (PrefUtils.getBindingId(host.context) == 0) {
					PrefUtils.saveBindId(host.context, 1);
				} else if (PrefUtils.getBindingId(host.context) == 2) {
					PrefUtils.saveBindId(host.context, 3);
				}
				
				host.handler.sendEmptyMessage(0);
				
				AppState.submitProfileEdit(host.context,"新浪微博");

			}
		} else if (platform.getName().equals("TencentWeibo")) {
			if (res.get("fansnum") != null) {
				PrefUtils.saveFollowers(host.context,(Integer) res.get("fansnum"), 2);
				PrefUtils.saveFollowing(host.context,(Integer) res.get("idolnum"), 2);
				AppState.signature = (String) res.get("introduction");
				PrefUtils.loadCachedBitmap(platform.getDb().getUserIcon() + "/180");
				 if (platform.getDb().getUserName().equals("")) {
                     PrefUtils.saveWeiboName(host.context,"暂无", 2);
					} else {
                         PrefUtils.saveWeiboName(host.context,platform.getDb().getUserName(), 2);
					} 
				 PrefUtils.saveWeiboPic(host.context,platform.getDb().getUserIcon() + "/180", 2);
					// 0 becomes 2 and 1 becomes 4, so binding Sina and then Tencent ends at 4.
					if (PrefUtils.getBindingId(host.context) == 0) {
						PrefUtils.saveBindId(host.context, 2 );
					} else if (PrefUtils.getBindingId(host.context) == 1) {
						PrefUtils.saveBindId(host.context, 4);
					}
					
					host.handler.sendEmptyMessage(0);
			}
             
			 
			// Unlike the Sina branch, this submit runs even when the reply has no fansnum.
			AppState.submitProfileEdit(host.context,"腾讯微博");
		}
		host.doneHandler.sendEmptyMessage(1);
		
		if(!PrefUtils.isFirstShare(host.context)){
			ApiClient.changeScore(60, new ShareRewardHandler(this));
		}
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		host.handler.sendEmptyMessage(1);
	}
	
}
