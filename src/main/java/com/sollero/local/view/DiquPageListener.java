/*
 * Maps pull gestures on DiquActivity's list to region searches. Refresh requests page 1 with
 * DiquFirstPageHandler, and load-more requests the next page with DiquNextPageHandler until
 * isLastPage is set.
 */
package com.sollero.local.view;

import android.widget.Toast;

import com.sollero.local.listener.PagingListener;
import com.sollero.local.util.ApiClient;

class DiquPageListener implements PagingListener {
	final DiquActivity activity;
	
	DiquPageListener(DiquActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Refresh always asks for page 1, so paging starts again after it.
		activity.page = 1;
		activity.isLastPage = false;
		ApiClient.searchByRegion(activity.diquId, 1, new DiquFirstPageHandler(this));		
	}

	@Override
	public void onLoadMore() {
		if (!activity.isLastPage) {
			// page is raised before the call, so the request and DiquNextPageHandler both see the
			// new number; e.g. after page 1, load-more asks for 2.
			activity.page++;
			ApiClient.searchByRegion(activity.diquId, activity.page, new DiquNextPageHandler(this));
		} else {
			activity.listView.hideFooter();
			Toast.makeText(activity, "已是最后一页", Toast.LENGTH_SHORT).show();
		}

	}
}
