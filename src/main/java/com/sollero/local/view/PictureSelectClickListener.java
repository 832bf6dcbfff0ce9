/*
 * Click handler for one tile of the background grid: it records the choice in AppState as a
 * one-based id, applies the matching background to the banner, then hides the grid and removes its
 * tiles.
 */
package com.sollero.local.view;

import android.view.View;

import com.sollero.local.util.AppState;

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
        AppState.backgroundId = index + 1;
        parent.activity.bannerLayout.setBackgroundResource(parent.activity.backgroundResources[index]);
        parent.activity.pictureGrid.setVisibility(View.GONE);
        parent.activity.pictureGrid.removeAllViews();
    }
}
