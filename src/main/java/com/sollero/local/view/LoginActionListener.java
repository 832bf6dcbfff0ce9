/*
 * Saves a newly authorized Weibo account's profile to preferences: follower and following counts,
 * signature, name and avatar URL, in slot 1 for Sina or slot 2 for Tencent. It also raises the
 * binding id and submits a profile edit. It then posts the platform index, 0 or 1, to
 * activity.handlernotify. Cancel dismisses the dialog and finishes the screen, and errors are
 * ignored.
 */
package com.sollero.local.view;

import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;

import java.util.HashMap;

class LoginActionListener implements PlatformActionListener {

	final MyFriendsActivity activity;

	LoginActionListener(MyFriendsActivity myFriendsActivity) {
		this.activity = myFriendsActivity;
	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
	}

	@Override
	public void onComplete(Platform arg0, int arg1, HashMap arg2) {
		// For any other platform name, platformId stays 0, so the message carries the Sina index
		// without any profile being saved.
		int platformId = 0;
		if (arg0.getName().equals("SinaWeibo")) {
			platformId = 0;
			String signature = (String) arg2.get("description");
			AppState.signature = signature;
			// followers_count and friends_count must be Integers. A missing value throws when it
			// is unboxed to int.
			final int followers = (Integer) arg2.get("followers_count");
			PrefUtils.saveFollowers(activity, followers, 1);
			final int following = (Integer) arg2.get("friends_count");
			PrefUtils.saveFollowing(activity, following, 1);
			PrefUtils.loadCachedBitmap((String) arg2.get("avatar_large"));
			if (arg0.getDb().getUserName().equals("")) {
				PrefUtils.saveWeiboName(activity, "暂无", 1);
			} else {
				PrefUtils.saveWeiboName(activity, arg0.getDb().getUserName(),
						1);
			}
			PrefUtils.saveWeiboPic(activity, (String) arg2.get("avatar_large"),
					1);
			// The binding id moves from 0 to 1, or from 2 to 3. Example: with Tencent already
			// bound (id 2), a Sina login saves id 3.
			if (PrefUtils.getBindingId(activity) == 0) {
				PrefUtils.saveBindId(activity, 1);
			} else if (PrefUtils.getBindingId(activity) == 2) {
				PrefUtils.saveBindId(activity, 3);
			}
			AppState.submitProfileEdit(activity, "新浪微博");
		} else if (arg0.getName().equals("TencentWeibo")) {
			platformId = 1;
			final int followers = (Integer) arg2.get("fansnum");
			PrefUtils.saveFollowers(activity, followers, 2);
			final int following = (Integer) arg2.get("idolnum");
			PrefUtils.saveFollowing(activity, following, 2);
			String signature = (String) arg2.get("introduction");
			AppState.signature = signature;
			// Tencent's avatar is the user icon URL with "/180" appended, and the same string is
			// passed to loadCachedBitmap and saved as the picture.
			PrefUtils.loadCachedBitmap(arg0.getDb().getUserIcon() + "/180");
			if (arg0.getDb().getUserName().equals("")) {
				PrefUtils.saveWeiboName(activity, "暂无", 2);
			} else {
				PrefUtils.saveWeiboName(activity, arg0.getDb().getUserName(),
						2);
			}
			PrefUtils.saveWeiboPic(activity, arg0.getDb().getUserIcon()
					+ "/180", 2);
			if (PrefUtils.getBindingId(activity) == 0) {
				PrefUtils.saveBindId(activity, 2);
			} else if (PrefUtils.getBindingId(activity) == 1) {
				PrefUtils.saveBindId(activity, 4);
			}
			AppState.submitProfileEdit(activity, "腾讯微博");
		}
		// The message is sent only after all preference writes, so the handler reads the updated
		// values.
		Message msg = new Message();
		msg.arg1 = platformId;
		activity.handlernotify.sendMessage(msg);
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		activity.dialog.dismiss();
		activity.finish();
	}
}
