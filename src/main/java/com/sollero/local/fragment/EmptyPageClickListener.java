/*
 * Set on every banner page layout, so a tap on the page outside its icons does nothing.
 */
package com.sollero.local.fragment;

import android.view.View;

class EmptyPageClickListener
  implements android.view.View.OnClickListener
{

  EmptyPageClickListener(CategoryPagerAdapter categorypageradapter)
  {
    owner = categorypageradapter;
  }

  public void onClick(View view)
  {
  }

  final CategoryPagerAdapter owner;
}
