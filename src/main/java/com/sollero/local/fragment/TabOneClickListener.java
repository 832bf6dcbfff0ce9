/*
 * Switches Fragment2's shared list to the toutiao tab. It highlights the first tab title and binds
 * a new Myitem adapter over toutiaoItems with type 0. It then requests headline page 1, installs
 * NewsRefreshListener for paging, hides tabBar and starts the refresh indicator.
 */
package com.sollero.local.fragment;

import android.view.View;

import com.sollero.local.R;
import com.sollero.local.adapter.Myitem;
import com.sollero.local.util.AppState;

class TabOneClickListener
  implements android.view.View.OnClickListener
{

  TabOneClickListener(Fragment2 fragment2)
  {
    owner = fragment2;
  }

  public void onClick(View view)
  {
    AppState.stopSound();
    // Ends any load-more left from the other tab before the footer is shown again.
    owner.listView.finishLoadMore();
    // noMoreHeadlines is set once the last headline page has arrived. After that, load-more is not
    // re-enabled here.
    if (!owner.noMoreHeadlines)
      owner.listView.showFooter();
    owner.tabTitle1.setBackgroundResource(R.drawable.tab_left_selected);
    owner.tabTitle1.setTextColor(owner.getActivity().getResources().getColor(R.color.white));
    owner.tabTitle2.setBackgroundResource(R.drawable.tab_right_normal);
    owner.tabTitle2.setTextColor(owner.getActivity().getResources().getColor(R.color.bootom_back));
    // A new adapter is built on every click, so listAdapter always belongs to the visible tab when
    // the handlers call notify methods through it.
    owner.listAdapter = new Myitem(owner.getActivity(), owner.toutiaoItems, owner.dbHelper, 2, 0, Fragment2.sharedLayout, owner.listView);
    owner.listView.setAdapter(owner.listAdapter);
    com.sollero.local.util.ApiClient.getHeadlines(1, new NewsFirstPageHandler(this));
    owner.listView.setOnRefursh(new NewsRefreshListener(this));
    // 8 is View.GONE, so the bar takes no space on this tab.
    owner.tabBar.setVisibility(8);
    owner.listView.beginRefresh();
  }

  final Fragment2 owner;
}
