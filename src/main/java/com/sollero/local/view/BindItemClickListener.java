/*
 * Handles taps on the bind list, where row 0 is Sina and row 1 is Tencent, matching the order of
 * activity.keys. If the tapped platform is bound, it removes the ShareSDK account, restyles the
 * row as unbound, clears that slot's saved name, lowers the binding id and refreshes the shared
 * name and avatar views from the account that is left. If the platform is not bound, it empties
 * that platform's friend lists, starts authorization with showUser, posts message 0 to the
 * activity's handler and attaches a GridAdapter as the platform listener.
 */
package com.sollero.local.view;

import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.sollero.local.R;
import com.sollero.local.fragment.Fragment4;
import com.sollero.local.fragment.Fragment5;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;

import java.util.ArrayList;

class BindItemClickListener implements AdapterView.OnItemClickListener {

	final BangDingActivity activity;

	BindItemClickListener(BangDingActivity bangDingActivity) {
		this.activity = bangDingActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view,
			final int position, long id) {
		final TextView actionText = (TextView) view
				.findViewById(R.id.bd_tv_status);
		final LinearLayout container = (LinearLayout) view.findViewById(R.id.bd_layout_right);
		final TextView statusText = (TextView) view.findViewById(R.id.bd_tv_bindname);
		final ImageView icon = (ImageView) view.findViewById(R.id.bd_iv_icon1);
		Log.i("------bbbbb-----", PrefUtils.getBindingId(activity) + "--");
		// Binding state: 0 none, 1 Sina, 2 Tencent, 3 and 4 both
		if (
			PrefUtils.getBindingId(activity) > 0 && 
			(PrefUtils.getBindingId(activity) > 2 || (PrefUtils.getBindingId(activity) + 1) % 2 == position)
			) {
			// The test above matches row 0 for id 1, row 1 for id 2, and both rows for ids 3 and 4,
			// where both accounts are bound.
			ShareSDK.getPlatform(activity, activity.keys[position])
					.removeAccount();
			// icons holds two entries per row, and the even index, position * 2, is the one used
			// for the unbound look.
			icon.setBackgroundResource(activity.icons[position * 2]);
			actionText.setText("绑定");
			actionText.setTextColor(activity.getResources().getColor(
					R.color.text_normal));
			container.setBackgroundResource(R.drawable.shape_bd_green);
			activity.adapter.notifyDataSetChanged();
			// From a both-bound id (3 or 4), unbinding one row leaves the other: row 0 gives 2 and
			// row 1 gives 1. From a single binding the id drops to 0. Example: id 4 with row 1
			// tapped saves id 1.
			if (position == 0) {
				PrefUtils.saveWeiboName(activity, "", 1);
				if (PrefUtils.getBindingId(activity) > 2) {
					PrefUtils.saveBindId(activity, 2);
				} else {
					PrefUtils.saveBindId(activity, 0);
				}
			} else if (position == 1) {
				PrefUtils.saveWeiboName(activity, "", 2);
				if (PrefUtils.getBindingId(activity) > 2) {
					PrefUtils.saveBindId(activity, 1);
				} else {
					PrefUtils.saveBindId(activity, 0);
				}
			}
			// The id is read again after the save, so this branch follows the account that
			// remains. When the id is now 0, neither branch runs and the views keep their old name
			// and images.
			if (PrefUtils.getBindingId(activity) == 1
					|| PrefUtils.getBindingId(activity) == 3) {
				PrefUtils.getWeiboName(activity, 1);
				Fragment5.bindingText.setText(PrefUtils.getWeiboName(activity,
						1));
				MainActivity.nameText.setText(PrefUtils.getWeiboName(
						activity, 1));
				Fragment4.headerView.bindStatusText.setText(PrefUtils.getWeiboName(activity,
						1));
				Fragment5.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils
						.loadCachedBitmap(PrefUtils.getWeiboPic(activity,
								1))));
				Fragment4.headerView.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils
						.loadCachedBitmap(PrefUtils.getWeiboPic(activity,
								1))));
				MainActivity.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils
						.loadCachedBitmap(PrefUtils.getWeiboPic(activity,
								1))));
			} else if (PrefUtils.getBindingId(activity) == 2
					|| PrefUtils.getBindingId(activity) == 4) {
				PrefUtils.getWeiboName(activity, 2);
				Fragment5.bindingText.setText(PrefUtils.getWeiboName(
						activity, 2));
				Fragment4.headerView.bindStatusText.setText(PrefUtils.getWeiboName(activity,
						2));
				MainActivity.nameText.setText(PrefUtils.getWeiboName(
						activity, 2));
				Fragment5.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils
						.loadCachedBitmap(PrefUtils.getWeiboPic(activity,
								2))));
				Fragment4.headerView.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils
						.loadCachedBitmap(PrefUtils.getWeiboPic(activity,
								2))));
				MainActivity.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils
						.loadCachedBitmap(PrefUtils.getWeiboPic(activity,
								2))));
			}
		} else {
			// This platform's lists live at index position (0 Sina, 1 Tencent, as MyFriendsActivity
			// fills them) and are reset before a new authorization.
			AppState.cachedLists[position] = new ArrayList<>();
			AppState.pendingLists[position] = new ArrayList<>();
			Platform platform = ShareSDK.getPlatform(activity,
					activity.keys[position]);
			platform.showUser(null);
			// sendEmptyMessage only queues the message, so the handler runs after this click
			// returns, not inline.
			activity.handler.sendEmptyMessage(0);
			// The row's position and its four views go to GridAdapter, which becomes the
			// platform's action listener for this authorization.
			platform.setPlatformActionListener(new GridAdapter(this, position, 
		             icon, actionText, container, statusText)
			);
		}
	}
}
