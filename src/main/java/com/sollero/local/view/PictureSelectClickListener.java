package com.sollero.local.view;

import android.view.View;

 /**
  * Applies background index to the header, then hides the picker and empties it so the next
  * opening starts clean.
  */
 class PictureSelectClickListener  implements android.view.View.OnClickListener{

    private final int index;
    final ShowPictureGridClickListener parent;

    PictureSelectClickListener(ShowPictureGridClickListener gridListener, int i)
    {
        parent = gridListener;
        index = i;
    }

    @Override
    public void onClick(View view)
    {
        parent.activity.backgroundIndex = index;
        parent.activity.headerView.setBackgroundResource(parent.activity.backgroundResources[index]);
        parent.activity.pictureLayout.setVisibility(8);
        parent.activity.pictureLayout.removeAllViews();
    }
}
