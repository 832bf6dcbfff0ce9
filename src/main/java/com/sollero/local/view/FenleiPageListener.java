/*
 * Maps pull gestures on FenleiActivity's list to category-page requests for typeId, keeping page
 * and isLastPage on the activity.
 */
package com.sollero.local.view;

import android.widget.Toast;

import com.sollero.local.listener.PagingListener;
import com.sollero.local.util.ApiClient;

class FenleiPageListener implements PagingListener {
	final FenleiActivity activity;
	
	FenleiPageListener(FenleiActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		// Refresh uses FenleiFirstPageHandler and load-more uses FenleiNextPageHandler; refresh
		// loads page 1, so paging starts again after it.
		activity.page = 1;
		activity.isLastPage = false;
		ApiClient.getCategoryPage(activity.typeId, 1, new FenleiFirstPageHandler(this));		
	}

	@Override
	public void onLoadMore() {
		
		if(!activity.isLastPage){
			// page is raised first, so the request asks for the following page, e.g. 2 right after
			// a refresh.
			activity.page++;
			ApiClient.getCategoryPage(activity.typeId, activity.page, new FenleiNextPageHandler(this));
		}else{
			// Once isLastPage is set, load-more only hides the footer and shows a notice until a
			// refresh clears the flag.
			activity.listView.hideFooter();
			Toast.makeText(activity, "已是最后一页", Toast.LENGTH_SHORT).show();
		}
		
	}
}
