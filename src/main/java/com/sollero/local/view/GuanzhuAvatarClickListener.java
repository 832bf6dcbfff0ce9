/*
 * Opens UserhomeActivity for the clicked row, passing "other" under me and the row's item, cast to
 * Serializable, under mesage; the cast throws if the item type is not Serializable.
 */
package com.sollero.local.view;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class GuanzhuAvatarClickListener implements View.OnClickListener {
   private final int position;
   final GuanzhuAdapter adapter;

   GuanzhuAvatarClickListener(GuanzhuAdapter adapter, int position) {
      super();
      this.adapter = adapter;
      this.position = position;
   }

   public void onClick(View v) {
      Intent intent = new Intent(adapter.activity, UserhomeActivity.class);
      intent.putExtra("me", "other");
      intent.putExtra("mesage", (Serializable) adapter.activity.items.get(position));
      adapter.activity.startActivity(intent);
   }
}
