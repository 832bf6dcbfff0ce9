package com.sollero.local.view;

import android.widget.Toast;

import com.sollero.local.util.ApiClient;
import com.sollero.local.widget.ListLoadListener;

/**
 * Paging for the nearby list. The first page is always page 1, and later pages advance pageIndex.
 */
class FujinPagingListener implements ListLoadListener {
   final FujinActivity activity;

   FujinPagingListener(FujinActivity activity) { super(); this.activity = activity; }

   @Override
   public void loadFirstPage() {
      ApiClient.fetchNearby(activity, 1, new FujinFirstPageHandler(this));
   }

   @Override
   public void loadNextPage() {
      if (!activity.isLastPage) {
         // pageIndex is incremented before the request, so a failed request still moves the index
         // forward.
         activity.pageIndex++;
         ApiClient.fetchNearby(activity, activity.pageIndex, new FujinNextPageHandler(this));
      } else {
         activity.listView.showNoMore();
         Toast.makeText(activity, "已是最后一页", Toast.LENGTH_SHORT).show();
      }


   }
}
