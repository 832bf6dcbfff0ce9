/*
 * Paging listener for the search results list. A refresh requests page 1 with
 * SearchFirstPageHandler. Each load-more requests the next page with SearchNextPageHandler, until
 * isgetdate marks the last page. The query text comes from the activity intent's "tatle" extra.
 */
package com.sollero.local.view;

import android.widget.Toast;

import com.sollero.local.listener.PagingListener;
import com.sollero.local.util.ApiClient;

/**
 * 
 * @describe 用户语音搜索的真个分页逻辑事件
 */
class SearchPageLoader implements PagingListener {
    final SearchlistActivity activity;

    SearchPageLoader(SearchlistActivity searchlistActivity) {
        this.activity = searchlistActivity;
    }

    @Override
    public void onRefresh() { //加载请求的第一页数据
        ApiClient.search(
                this.activity.getIntent().getStringExtra("tatle"), 1,
                new SearchFirstPageHandler(this));
    }

    @Override
    public void onLoadMore() { //加载请求的下一页数据
        // isgetdate is set by SearchNextPageHandler when the requested page matches the server's
        // page count.
        if(!activity.isgetdate){  
            // Incremented before the request, so number always names the page being fetched; for
            // example, after page 1 the first load-more asks for 2.
            activity.number++;
            ApiClient.search(
                    activity.getIntent().getStringExtra("tatle"),
                    activity.number, new SearchNextPageHandler(this));
        }else {
            activity.listView.hideFooter();
            Toast.makeText(activity, "已是最后一页", Toast.LENGTH_SHORT).show();
        }
    }
}
