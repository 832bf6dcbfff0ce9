/*
 * Opens FujinActivity from Fragment4 and keeps the intent in the fragment's intent field;
 * Fragment5's menu opens the same screen at position 5.
 */
package com.sollero.local.fragment;

import android.content.Intent;
import android.view.View;

import com.sollero.local.view.FujinActivity;

class NearbyClickListener implements View.OnClickListener {
	final Fragment4 fragment;

	NearbyClickListener(Fragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		fragment.intent = new Intent(fragment.getActivity(), FujinActivity.class);
		fragment.startActivity(fragment.intent);
	}
}
