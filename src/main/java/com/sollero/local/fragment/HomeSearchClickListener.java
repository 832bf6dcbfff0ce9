/*
 * Stops any sound playing through AppState, then starts SecrchActivity from Fragment2's activity.
 * The sound is stopped first, so it never continues while the search screen opens.
 */
package com.sollero.local.fragment;

import android.content.Intent;
import android.view.View;

import com.sollero.local.util.AppState;
import com.sollero.local.view.SecrchActivity;

class HomeSearchClickListener
  implements android.view.View.OnClickListener
{

  HomeSearchClickListener(Fragment2 fragment2)
  {
    owner = fragment2;
  }

  public void onClick(View view)
  {
    AppState.stopSound();
    Intent intent = new Intent(owner.getActivity(), SecrchActivity.class);
    owner.startActivity(intent);
  }

  final Fragment2 owner;
}
