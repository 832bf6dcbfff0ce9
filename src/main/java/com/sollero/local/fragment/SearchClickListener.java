/*
 * Opens SecrchActivity from Fragment1 on click, with no extras passed from the fragment.
 */
package com.sollero.local.fragment;

import android.content.Intent;
import android.view.View;

import com.sollero.local.view.SecrchActivity;

class SearchClickListener implements View.OnClickListener {
	final Fragment1 fragment;
	SearchClickListener(Fragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(fragment.getActivity(), SecrchActivity.class);
		fragment.startActivity(localIntent);
	}
}
