package com.sollero.local.view;

import android.widget.Toast;

import com.sollero.local.util.ApiClient;
import com.sollero.local.listener.PagingListener;

/**
 * Paging for the nearby list. The first page is always page 1, and later pages advance page.
 */
class FujinPagingListener implements PagingListener {
   final FujinActivity activity;

   FujinPagingListener(FujinActivity activity) { super(); this.activity = activity; }

   @Override
   public void onRefresh() {
      ApiClient.getNearbyList(activity, 1, new FujinFirstPageHandler(this));
   }

   @Override
   public void onLoadMore() {
      if (!activity.isLastPage) {
         // page is incremented before the request, so a failed request still moves the index
         // forward.
         activity.page++;
         ApiClient.getNearbyList(activity, activity.page, new FujinNextPageHandler(this));
      } else {
         activity.listView.hideFooter();
         Toast.makeText(activity, "已是最后一页", Toast.LENGTH_SHORT).show();
      }


   }
}
