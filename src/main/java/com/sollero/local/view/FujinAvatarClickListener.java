/*
 * Opens UserhomeActivity for the clicked row, passing "other" under me and the row's item under
 * mesage.
 */
package com.sollero.local.view;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class FujinAvatarClickListener implements View.OnClickListener {
   private final int position;
   final FujinAdapter adapter;

   FujinAvatarClickListener(FujinAdapter adapter, int position) { super(); this.adapter = adapter; this.position = position; }

   public void onClick(View v) {
      Intent intent = new Intent(adapter.activity,UserhomeActivity.class);
      intent.putExtra("me", "other");
      // The cast throws ClassCastException if the item type is not Serializable.
      intent.putExtra("mesage", (Serializable) adapter.activity.items.get(position));
      adapter.activity.startActivity(intent);

   }
}
