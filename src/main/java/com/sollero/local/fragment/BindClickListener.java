/*
 * Opens the account-binding screen from the profile page every time; Fragment5 attaches it to the
 * avatar only when no binding id is stored.
 */
package com.sollero.local.fragment;

import android.content.Intent;
import android.view.View;

import com.sollero.local.view.BangDingActivity;

class BindClickListener implements View.OnClickListener {
	final Fragment5 fragment;

	BindClickListener(Fragment5 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(fragment.getActivity(),
				BangDingActivity.class);
		fragment.startActivity(localIntent);
	}
}
