/*
 * Paging callbacks for Fragment4's list: a refresh does nothing, and a load-more request is ended
 * at once, so no further pages load.
 */
package com.sollero.local.fragment;

import com.sollero.local.listener.PagingListener;

class RefreshCallback implements PagingListener {
	final com.sollero.local.fragment.Fragment4 fragment;

	RefreshCallback(Fragment4 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		fragment.imageListView.stopLoading();
	}
}
