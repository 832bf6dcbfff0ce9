/*
 * Routes taps on the profile menu by position. Positions 0 to 3 each open their own screen, 4
 * shows a long toast and notifies the host through fragment.listener, and 5 opens FujinActivity.
 * The positions follow the order of Fragment5.itemTitles. Each screen intent is kept in
 * fragment.intent.
 */
package com.sollero.local.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sollero.local.view.BangDingActivity;
import com.sollero.local.view.FujinActivity;
import com.sollero.local.view.MyFriendsActivity;
import com.sollero.local.view.SetActivity;
import com.sollero.local.view.VipActivity;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final Fragment5 fragment;

	MenuItemClickListener(Fragment5 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		switch (paramInt) {
		case 0:
			fragment.intent = new Intent(fragment.getActivity(),
					VipActivity.class);
			fragment.startActivity(fragment.intent);
			break;
		case 1:
			fragment.intent = new Intent(fragment.getActivity(),
					BangDingActivity.class);
			fragment.startActivity(fragment.intent);
			break;
		case 2:
			fragment.intent = new Intent(fragment.getActivity(),
					MyFriendsActivity.class);
			fragment.startActivity(fragment.intent);
			break;
		case 3:
			fragment.intent = new Intent(fragment.getActivity(), SetActivity.class);
			fragment.startActivity(fragment.intent);
			break;
		case 4:
			Toast toast = Toast.makeText(fragment.getActivity(), "正在获取中，请稍等...", Toast.LENGTH_LONG);
			toast.show();
			// listener is the host Activity cast in Fragment5.onAttach, and it is null if that
			// cast failed.
			fragment.listener.onDataReceived();
			break;
		case 5:
			fragment.intent = new Intent(fragment.getActivity(), FujinActivity.class);
			fragment.startActivity(fragment.intent);
			break;
		}

	}
}
