package com.sollero.local.fragment;

import android.widget.Toast;

import com.sollero.local.listener.PagingListener;

class MessageTabLoadListener
  implements PagingListener
{

  MessageTabLoadListener(TabTwoClickListener tabtwolistener)
  {
    owner = tabtwolistener;
  }

  /**
   * messagePage holds the last requested page of this category. It is incremented before each
   * request.
   */
  public void onLoadMore()
  {
    if (!owner.owner.noMoreMessages)
    {
      owner.owner.messagePage++;
      com.sollero.local.util.ApiClient.getCategoryPage(owner.owner.messageType, owner.owner.messagePage, new MessageTabLoadMoreHandler(this));
    }
    else
    {
      // After the last page, load-more is switched off and a toast is shown instead of a request.
      owner.owner.listView.hideFooter();
      Toast.makeText(owner.owner.getActivity(), "\u5DF2\u662F\u6700\u540E\u4E00\u9875", Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Refresh always asks for page 1 and does not reset messagePage.
   */
  public void onRefresh()
  {
    com.sollero.local.util.ApiClient.getCategoryPage(owner.owner.messageType, 1, new MessageTabRefreshHandler(this));
  }

  final TabTwoClickListener owner;
}
