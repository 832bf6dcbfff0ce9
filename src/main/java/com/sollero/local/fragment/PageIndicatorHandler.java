package com.sollero.local.fragment;

import android.os.Handler;
import android.os.Message;

import com.sollero.local.R;

class PageIndicatorHandler extends Handler
{

  PageIndicatorHandler(Fragment2 fragment2)
  {
    owner = fragment2;
  }

  /**
   * What 1 moves the pager to currentPage and sets that dot's background. What 2 gives the dot at
   * previousPage the other background.
   */
  public void handleMessage(Message message)
  {
    if (message.what == 1)
    {
      owner.viewPager.setCurrentItem(owner.currentPage, false);
      owner.dots[owner.currentPage].setBackgroundResource(R.drawable.banner_dot_focused);
    }
    if (message.what == 2)
      owner.dots[owner.previousPage].setBackgroundResource(R.drawable.banner_dot_normal);
  }

  final Fragment2 owner;
}
