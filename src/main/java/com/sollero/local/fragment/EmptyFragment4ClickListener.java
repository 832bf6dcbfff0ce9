/*
 * A Fragment4 click handler whose onClick is empty; it only stores its owning fragment.
 */
package com.sollero.local.fragment;

import android.view.View;

class EmptyFragment4ClickListener
  implements android.view.View.OnClickListener
{

  EmptyFragment4ClickListener(Fragment4 fragment4)
  {
    owner = fragment4;
  }

  public void onClick(View view)
  {
  }

  final Fragment4 owner;
}
