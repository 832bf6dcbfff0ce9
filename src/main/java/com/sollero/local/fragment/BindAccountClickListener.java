/*
 * Opens the account-binding screen on click, but only when no binding is stored; a binding id
 * above zero makes the click do nothing.
 */
package com.sollero.local.fragment;

import android.content.Intent;
import android.view.View;

import com.sollero.local.util.PrefUtils;
import com.sollero.local.view.BangDingActivity;

class BindAccountClickListener implements View.OnClickListener {
	final Fragment4 fragment;

	BindAccountClickListener(Fragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View paramView) {
		if (PrefUtils.getBindingId(fragment.context) <= 0) {
			Intent localIntent = new Intent(fragment.context, BangDingActivity.class);
			fragment.startActivity(localIntent);
		}
	}
}
