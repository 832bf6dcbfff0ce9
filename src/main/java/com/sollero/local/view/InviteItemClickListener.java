/*
 * Toggles invite selection on a friend row and posts an @mention invite for that friend. isFirstIn
 * holds each row's selection and indexposition the count, both on the activity, and text_null
 * shows the count. Results of the share go to a ShareActionListener.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.AdapterView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;

import com.sollero.local.R;

import java.util.List;

class InviteItemClickListener implements AdapterView.OnItemClickListener {

	final MyFriendsActivity activity;
	private final int friendCount;
	private final List names;

	InviteItemClickListener(final MyFriendsActivity activity,
			final int names2, final List names) {
		this.activity = activity;
		this.friendCount = names2;
		this.names = names;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, final int position,
			long id) {
		// A hidden text_null starts a fresh selection: isFirstIn is rebuilt as friendCount false
		// entries, so position must be below friendCount.
		if (activity.text_null.getVisibility() == View.GONE) {
			activity.text_null.setVisibility(View.VISIBLE);
			activity.isFirstIn = new boolean[friendCount];
		}
		// A selected row shows addicon2, and tapping it again brings back addicon1.
		if (activity.isFirstIn[position]) {
			view.findViewById(R.id.f2_iv_addicon1).setVisibility(View.VISIBLE);
			view.findViewById(R.id.f2_iv_addicon2).setVisibility(View.GONE);
			// indexposition counts the selected rows. After two selections the counter reads
			// "邀请(2)".
			activity.indexposition--;
			activity.isFirstIn[position] = false;
		} else {
			view.findViewById(R.id.f2_iv_addicon1)
					.setVisibility(View.INVISIBLE);
			view.findViewById(R.id.f2_iv_addicon2).setVisibility(View.VISIBLE);
			activity.indexposition++;
			activity.isFirstIn[position] = true;
		}
		activity.text_null.setText("邀请(" + activity.indexposition + ")");
		StringBuilder builder;
		Platform.ShareParams shareParams;
		// Tabs 0 and 1 post the invite and tab 2 does nothing. The platform follows settedindexid: 0
		// is SinaWeibo and 1 is TencentWeibo.
		switch (activity.indexid) {
		case 0:
		case 1:
			builder = new StringBuilder();
			// The text is '@', the friend's name, a space, the invite string resource and a fixed
			// link. names must hold Strings in the same order as the rows.
			builder.append('@')
					.append((String) names.get(position))
					.append(' ')
					.append(activity.getResources().getString(
							R.string.invite_message))
					.append(":http://share.example:8080/?http://share.example:8080/dp/data/sounds/0b3f5ca12c9771fa594a6ae12dfa579f.mp3");
			if (activity.settedindexid == 0) {
				activity.platform = ShareSDK.getPlatform(activity,
						"SinaWeibo");
				shareParams = new SinaWeibo.ShareParams();
			} else if (activity.settedindexid == 1) {
				activity.platform = ShareSDK.getPlatform(activity,
						"TencentWeibo");
				shareParams = new TencentWeibo.ShareParams();
			} else {
				shareParams = null;
			}
			shareParams.text = builder.toString();
			// A share is posted on every tap on tabs 0 and 1, including a tap that deselects the
			// row.
			activity.platform
					.setPlatformActionListener(new ShareActionListener(this));
			activity.platform.share(shareParams);
			break;
		case 2:
			break;
		}
	}
}
