/*
 * Both requests pass an empty string as getFollowList's first argument, where
 * GuanzhuActionClickListener passes a target user's sbh. Replies go to GuanzhuFirstPageHandler and
 * GuanzhuNextPageHandler.
 */
package com.sollero.local.view;

import android.util.Log;
import android.widget.Toast;

import com.sollero.local.util.ApiClient;
import com.sollero.local.listener.PagingListener;

/**
 * Paging for the user search list. It uses the activity's userId and type, with the first
 * page fixed at 1.
 */
class GuanzhuPagingListener implements PagingListener {
   final GuanzhuActivity activity;
   GuanzhuPagingListener(GuanzhuActivity activity) { super(); this.activity = activity; }


      @Override
      public void onRefresh() {
         ApiClient.getFollowList("", activity.userId, activity.type, 1, new GuanzhuFirstPageHandler(this));

      }

      @Override
      public void onLoadMore() {
         // Once isLastPage is true, load-more only hides the footer and shows a toast.
         if (!activity.isLastPage) {
            Log.i("------------",activity.type+"-----");
            // page rises before the request, so a failed reply still moves later loads on.
            activity.page++;
            ApiClient.getFollowList("", activity.userId, activity.type, activity.page, new GuanzhuNextPageHandler(this));
         } else {
            activity.listView.hideFooter();
            Toast.makeText(activity, "已是最后一页", Toast.LENGTH_SHORT).show();
         }


      }

}
