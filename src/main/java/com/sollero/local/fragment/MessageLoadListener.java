package com.sollero.local.fragment;

import android.widget.Toast;

import com.sollero.local.listener.PagingListener;

class MessageLoadListener
  implements PagingListener
{

  MessageLoadListener(Fragment2 fragment2)
  {
    owner = fragment2;
  }

  public void onLoadMore()
  {
    // messagePage is incremented before each request, so it always holds the page most
    // recently asked for.
    if (!owner.noMoreMessages)
    {
      owner.messagePage++;
      com.sollero.local.util.ApiClient.getCategoryPage(owner.messageType, owner.messagePage, new MessageLoadMoreHandler(this));
    }
    else
    {
      // Once noMoreMessages is set, load-more is disabled and a toast is shown instead of a
      // request.
      owner.listView.hideFooter();
      Toast.makeText(owner.getActivity(), "\u5DF2\u662F\u6700\u540E\u4E00\u9875", Toast.LENGTH_SHORT).show();
    }
  }

  public void onRefresh()
  {
    com.sollero.local.util.ApiClient.getCategoryPage(owner.messageType, 1, new MessageRefreshHandler(this));
  }

  final Fragment2 owner;
}
