/*
 * Hides the holder's bottom bar on tap; INVISIBLE keeps the bar's layout space, unlike GONE.
 */
package com.sollero.local.adapter;

import android.view.View;

class HideOverlayClickListener implements View.OnClickListener{

    final Myitem holder;

    HideOverlayClickListener(Myitem holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.bottomBar.setVisibility(View.INVISIBLE);
    }
}
