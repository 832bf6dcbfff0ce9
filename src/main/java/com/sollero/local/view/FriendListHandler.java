/*
 * Shows a platform's cached friend list. msg.arg1 is the platform index into the AppState lists.
 * msg.obj is a list of three items: a view to hide at 0, a view to show at 1 and the ListView at
 * 2.
 */
package com.sollero.local.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.sollero.local.util.AppState;

import java.util.ArrayList;

class FriendListHandler extends Handler {

	final MyFriendsActivity activity;

	FriendListHandler(MyFriendsActivity myFriendsActivity) {
		this.activity = myFriendsActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		int pos = msg.arg1;
		// With a null or empty cached list, the message is ignored and all three views stay as
		// they were.
		if (AppState.cachedLists[pos] != null
				&& AppState.cachedLists[pos].size() > 0) {
			activity.showFriendList(
					(ListView) ((ArrayList<?>) msg.obj).get(2),
					AppState.cachedLists[pos],
					AppState.pendingLists[pos],
					AppState.loadedLists[pos],
					AppState.cachedLists[pos].size(),
					AppState.loadedLists[pos]
			);
			((View) ((ArrayList<?>) msg.obj).get(0)).setVisibility(View.GONE);
			((View) ((ArrayList<?>) msg.obj).get(1)).setVisibility(View.VISIBLE);
		}
	}
}
