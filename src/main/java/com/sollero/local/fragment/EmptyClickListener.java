/*
 * A Fragment2 click handler whose onClick does nothing; it only keeps its owner.
 */
package com.sollero.local.fragment;

import android.view.View;

class EmptyClickListener
  implements android.view.View.OnClickListener
{

  EmptyClickListener(Fragment2 fragment2)
  {
    owner = fragment2;
  }

  public void onClick(View view)
  {
  }

  final Fragment2 owner;
}
