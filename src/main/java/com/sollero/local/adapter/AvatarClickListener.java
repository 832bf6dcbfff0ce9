/*
 * Click handler that opens UserhomeActivity for one row of a PinglunAdapter, reading context and
 * items from the adapter's package-private fields.
 */
package com.sollero.local.adapter;

import android.content.Intent;
import android.view.View;

import com.sollero.local.view.UserhomeActivity;

import java.io.Serializable;

class AvatarClickListener implements android.view.View.OnClickListener {
    final PinglunAdapter adapter;
    private final int position;

    AvatarClickListener(PinglunAdapter pinglunadapter, int i) {
        adapter = pinglunadapter;
        position = i;
    }

    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, UserhomeActivity.class);
        intent.putExtra("me", "other");
        // The row's FeedItem goes in as a Serializable extra; the key is spelled "mesage", so a
        // reader must use that exact key.
        intent.putExtra("mesage", (Serializable)adapter.items.get(position));
        adapter.context.startActivity(intent);
    }
}
