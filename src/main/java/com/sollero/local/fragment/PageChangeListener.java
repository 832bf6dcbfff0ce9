package com.sollero.local.fragment;

import android.support.v4.view.ViewPager;

import com.sollero.local.R;

class PageChangeListener
  implements ViewPager.OnPageChangeListener
{

  PageChangeListener(Fragment2 fragment2)
  {
    owner = fragment2;
  }

  public void onPageScrollStateChanged(int i)
  {
  }

  /**
   * Each scroll callback moves the old page index into previousPage and then swaps the two dots'
   * backgrounds. Both indices must fall within dots.
   */
  public void onPageScrolled(int i, float f, int j)
  {
    owner.previousPage = owner.currentPage;
    owner.currentPage = i;
    owner.dots[owner.previousPage].setBackgroundResource(R.drawable.banner_dot_normal);
    owner.dots[owner.currentPage].setBackgroundResource(R.drawable.banner_dot_focused);
  }

  /**
   * Selection only records the indices. Dot backgrounds change in onPageScrolled.
   */
  public void onPageSelected(int i)
  {
    owner.previousPage = owner.currentPage;
    owner.currentPage = i;
  }

  final Fragment2 owner;
}
