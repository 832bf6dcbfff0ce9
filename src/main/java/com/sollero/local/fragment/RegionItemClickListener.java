/*
 * Opens DiquActivity for one banner icon, after stopping any AppState sound. The absolute icon
 * index from CategoryPagerAdapter selects the value passed as "diqu".
 */
package com.sollero.local.fragment;

import android.content.Intent;
import android.view.View;

import com.sollero.local.util.AppState;
import com.sollero.local.view.DiquActivity;

class RegionItemClickListener
  implements android.view.View.OnClickListener
{

  RegionItemClickListener(CategoryPagerAdapter categorypageradapter, int i)
  {
    owner = categorypageradapter;
    position = i;
  }

  public void onClick(View view)
  {
    AppState.stopSound();
    Intent intent = new Intent(owner.owner.getActivity(), DiquActivity.class);
    // AppState.sortOrder needs at least as many entries as bannerIconIds, or the last icons throw
    // on click.
    intent.putExtra("diqu", AppState.sortOrder[position]);
    owner.owner.startActivity(intent);
  }

  final CategoryPagerAdapter owner;
  private final int position;
}
