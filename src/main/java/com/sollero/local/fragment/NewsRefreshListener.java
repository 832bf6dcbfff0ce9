package com.sollero.local.fragment;

import android.widget.Toast;

import com.sollero.local.listener.PagingListener;

class NewsRefreshListener
  implements PagingListener
{

  NewsRefreshListener(TabOneClickListener tabonelistener)
  {
    owner = tabonelistener;
  }

  /**
   * headlinePage holds the last requested headline page. It is incremented before each request,
   * so after page 1 the next request is for page 2.
   */
  public void onLoadMore()
  {
    if (!owner.owner.noMoreHeadlines)
    {
      owner.owner.headlinePage++;
      com.sollero.local.util.ApiClient.getHeadlines(owner.owner.headlinePage, new NewsLoadMoreHandler(this));
    }
    else
    {
      // Once the last page is reached, load-more is switched off and a toast replaces the request.
      owner.owner.listView.hideFooter();
      owner.owner.listView.requestLayout();
      owner.owner.listAdapter.notifyDataSetChanged();
      Toast.makeText(owner.owner.getActivity(), "\u5DF2\u662F\u6700\u540E\u4E00\u9875", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Refresh always asks for page 1 and leaves headlinePage and noMoreHeadlines as they are.
   */
  public void onRefresh()
  {
    com.sollero.local.util.ApiClient.getHeadlines(1, new NewsRefreshHandler(this));
  }

  final TabOneClickListener owner;
}
