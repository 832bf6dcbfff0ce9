/*
 * Lays out bannerIconIds in pages of pageSize icons for Fragment2's ViewPager, inflating a fresh
 * row layout per page. A tap on an icon opens its region screen.
 */
package com.sollero.local.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollero.local.R;
import com.sollero.local.util.LayoutUtils;

class CategoryPagerAdapter extends android.support.v4.view.PagerAdapter
{

  CategoryPagerAdapter(Fragment2 fragment2)
  {
    owner = fragment2;
  }

  public void destroyItem(ViewGroup viewgroup, int i, Object obj)
  {
    viewgroup.removeView((View)obj);
  }

  public int getCount()
  {
    // This is a ceiling division: 10 icons with pageSize 4 give 1 + 9/4 = 3 pages. With no icons,
    // Java truncates -1/4 to 0, giving one empty page.
    return 1 + (-1 + owner.bannerIconIds.length) / owner.pageSize;
  }

  public Object instantiateItem(ViewGroup viewgroup, int i)
  {
    // pageLayout on the fragment is overwritten on every call, so it only refers to the most
    // recently built page.
    owner.pageLayout = (LinearLayout)LayoutInflater.from(owner.getActivity()).inflate(R.layout.fragment_2_page, null);
    int j = 0;
    while (j < owner.pageSize) 
    {
      // The last page may be partial: with 10 icons and size 4, page 2 holds indices 8 and 9 and
      // skips slots 2 and 3.
      if (owner.pageSize * i + j < owner.bannerIconIds.length)
      {
        ImageView imageview = new ImageView(owner.getActivity());
        imageview.setBackgroundResource(owner.bannerIconIds[owner.pageSize * i + j]);
        owner.pageLayout.addView(imageview, -2, -1);
        LayoutUtils.setSizeByScreen(owner.getActivity(), imageview, owner.pageSize, 1, -14);
        int index = owner.pageSize * i + j;
        // getChildAt(j) matches because icons are added in order and only trailing slots are
        // skipped.
        owner.pageLayout.getChildAt(j).setOnClickListener(new RegionItemClickListener(this, index));
      }
      j++;
    }
    owner.pageLayout.setOnClickListener(new EmptyPageClickListener(this));
    viewgroup.addView(owner.pageLayout, -2, -2);
    return owner.pageLayout;
  }

  public boolean isViewFromObject(View view, Object obj)
  {
    return view == obj;
  }

  final Fragment2 owner;
}
