/*
 * Switches Fragment2's shared list to the message tab with category 16. It highlights the second
 * tab title and binds a new Myitem adapter over messageItems. It then requests page 1, installs
 * MessageTabLoadListener for paging, shows tabBar and starts the refresh indicator.
 */
package com.sollero.local.fragment;

import android.view.View;

import com.sollero.local.R;
import com.sollero.local.adapter.Myitem;
import com.sollero.local.util.AppState;

class TabTwoClickListener
  implements android.view.View.OnClickListener
{

  TabTwoClickListener(Fragment2 fragment2)
  {
    owner = fragment2;
  }

  public void onClick(View view)
  {
    AppState.stopSound();
    owner.listView.finishLoadMore();
    // noMoreMessages is set once the last page of this category has arrived. After that, load-more
    // is not re-enabled here.
    if (!owner.noMoreMessages)
      owner.listView.showFooter();
    owner.tabTitle1.setBackgroundResource(R.drawable.tab_left_normal);
    owner.tabTitle1.setTextColor(owner.getActivity().getResources().getColor(R.color.bootom_back));
    owner.tabTitle2.setBackgroundResource(R.drawable.tab_right_selected);
    owner.tabTitle2.setTextColor(owner.getActivity().getResources().getColor(R.color.white));
    // messageType must be set before the adapter, the request and the table name "messageTable16"
    // read it.
    owner.messageType = 16;
    owner.listAdapter = new Myitem(owner.getActivity(), owner.messageItems, owner.dbHelper, 2, owner.messageType, Fragment2.sharedLayout, owner.listView);
    owner.listView.setAdapter(owner.listAdapter);
    // The response arrives asynchronously in MessageTabFirstPageHandler, which saves it as page 1.
    com.sollero.local.util.ApiClient.getCategoryPage(owner.messageType, 1, new MessageTabFirstPageHandler(this));
    owner.listView.setOnRefursh(new MessageTabLoadListener(this));
    // 0 is View.VISIBLE.
    owner.tabBar.setVisibility(0);
    owner.listView.beginRefresh();
  }

  final Fragment2 owner;
}
