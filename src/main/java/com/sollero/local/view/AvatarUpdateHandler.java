/*
 * Refreshes the displayed account name and avatar on the profile tab, the header view and the main
 * screen whenever any message arrives; the message contents are ignored. It reads the binding id
 * from preferences, picks the Sina slot (1) or the Tencent slot (2), and pushes that slot's saved
 * name and cached picture into the shared static views. For binding ids other than 1 to 4, nothing
 * changes.
 */
package com.sollero.local.view;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;

import com.sollero.local.fragment.Fragment4;
import com.sollero.local.fragment.Fragment5;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;

class AvatarUpdateHandler extends Handler {

	final MyFriendsActivity activity;

	AvatarUpdateHandler(MyFriendsActivity myFriendsActivity) {
		this.activity = myFriendsActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Ids 2 and 4 use the Tencent slot and ids 1 and 3 use the Sina slot. Id 4 is saved when
		// Tencent is bound after Sina, and id 3 the other way round, so the account bound last is
		// the one shown.
		if (PrefUtils.getBindingId(activity) == 2
				|| PrefUtils.getBindingId(activity) == 4) {
			PrefUtils.getWeiboName(activity, 2);
			Fragment5.bindingText.setText(PrefUtils.getWeiboName(
					activity, 2));
			MainActivity.nameText.setText(PrefUtils.getWeiboName(
					activity, 2));
			// Each view gets its own BitmapDrawable built from loadCachedBitmap on the stored
			// picture URL, so the lookup runs once per view.
			Fragment5.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils
					.loadCachedBitmap(PrefUtils.getWeiboPic(activity,
							2))));
			Fragment4.headerView.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils
					.loadCachedBitmap(PrefUtils.getWeiboPic(activity,
							2))));
			MainActivity.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils
					.loadCachedBitmap(PrefUtils.getWeiboPic(activity,
							2))));
		} else if (PrefUtils.getBindingId(activity) == 1
				|| PrefUtils.getBindingId(activity) == 3) {
			PrefUtils.getWeiboName(activity, 1);
			Fragment5.bindingText.setText(PrefUtils.getWeiboName(
					activity, 1));
			MainActivity.nameText.setText(PrefUtils.getWeiboName(
					activity, 1));
			Fragment4.headerView.bindStatusText.setText(PrefUtils.getWeiboName(
					activity, 1));
			Fragment5.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils
					.loadCachedBitmap(PrefUtils.getWeiboPic(activity,
							1))));
			Fragment4.headerView.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils
					.loadCachedBitmap(PrefUtils.getWeiboPic(activity,
							1))));
			MainActivity.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils
					.loadCachedBitmap(PrefUtils.getWeiboPic(activity,
							1))));
		}
	}
}
