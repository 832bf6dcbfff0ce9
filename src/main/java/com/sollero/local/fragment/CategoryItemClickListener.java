/*
 * Opens FenleiActivity for a tapped category cell, passing its title, the total category count and
 * its position, and toasts the title.
 */
package com.sollero.local.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.sollero.local.view.FenleiActivity;

class CategoryItemClickListener
  implements android.widget.AdapterView.OnItemClickListener
{

  CategoryItemClickListener(Fragment1 fragment1)
  {
    owner = fragment1;
  }

  /**
   * The position i indexes categoryTitles directly, so the adapter must never show more cells than
   * categoryTitles has entries.
   */
  public void onItemClick(AdapterView adapterview, View view, int i, long l)
  {
    Intent intent = new Intent(owner.getActivity(), FenleiActivity.class);
    intent.putExtra("tatle", owner.categoryTitles[i]);
    intent.putExtra("count", owner.categoryTitles.length);
    intent.putExtra("id", i);
    Toast.makeText(owner.getActivity(), owner.categoryTitles[i], Toast.LENGTH_SHORT).show();
    owner.startActivity(intent);
  }

  final Fragment1 owner;
}
