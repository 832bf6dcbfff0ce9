/*
 * Click handler for one Myitem row that opens UserhomeActivity for the row's item, using the same
 * "me" and "mesage" extras as the comment list.
 */
package com.sollero.local.adapter;

import android.content.Intent;
import android.view.View;

import com.sollero.local.view.UserhomeActivity;

import java.io.Serializable;

class ImageClickListener implements android.view.View.OnClickListener {
    final Myitem adapter;
    private final int position;

    ImageClickListener(Myitem myitem, int i) {
        adapter = myitem;
        position = i;
    }

    public void onClick(View view) {

        // No screen opens for items whose pic is "1", nor while the adapter's tabType is 3.
        if (!adapter.items.get(position).getPic().equals("1")){
        	if (adapter.tabType != 3){
        		Intent intent = new Intent(adapter.context, UserhomeActivity.class);
        		intent.putExtra("me", "other");
        		intent.putExtra("mesage", (Serializable)adapter.items.get(position));
                adapter.context.startActivity(intent);
        	}
        }
    }
}
