/*
 * Passes a click on one emoji grid cell to the adapter's listener as onEmojiClick with that cell's
 * position.
 */
package com.sollero.local.adapter;

import android.view.View;

class EmojiClickListener implements android.view.View.OnClickListener {
    final BiaoqingGridviewadapter adapter;
    private final int position;

    EmojiClickListener(BiaoqingGridviewadapter biaoqinggridviewadapter, int i) {
        adapter = biaoqinggridviewadapter;
        position = i;
    }

    public void onClick(View view) {
        adapter.listener.onEmojiClick(position);
    }
}
