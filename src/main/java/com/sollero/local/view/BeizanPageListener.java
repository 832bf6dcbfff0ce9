/*
 * Turns the list's pull gestures into page requests on BeizanActivity. Refresh resets page to 1
 * and loads type 1, and load-more raises page and loads type 2 until isLastPage is set.
 */
package com.sollero.local.view;

import android.widget.Toast;

import com.sollero.local.listener.PagingListener;

class BeizanPageListener implements PagingListener {
	final BeizanActivity activity;
	
	BeizanPageListener(BeizanActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRefresh() {
		activity.page = 1;
		activity.loadPage(1);
	}

	@Override
	public void onLoadMore() {
		if(!activity.isLastPage){
			activity.page++;
			activity.loadPage(2);
		}else{
			activity.listView.hideFooter();
			Toast.makeText(activity, "已是最后一页", Toast.LENGTH_SHORT).show();
		}
	}
}
