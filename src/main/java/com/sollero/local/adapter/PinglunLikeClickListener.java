/*
 * Sends a like for a comment only when the adapter reports that it is not yet liked. The reply
 * handler then updates the count and records the like, while a repeat tap only shows a toast.
 */
package com.sollero.local.adapter;

import android.view.View;
import android.widget.Toast;

import com.sollero.local.util.ApiClient;

class PinglunLikeClickListener implements View.OnClickListener {

    final PinglunAdapter adapter;
    private final int position;

    PinglunLikeClickListener(PinglunAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.isNotLiked(position))
        {
            ApiClient.postCommentById(adapter.items.get(position).getId(), new PinglunLikeResponseHandler(this, position));
        }
        else {
            Toast.makeText(adapter.context, "您已经赞过了", Toast.LENGTH_SHORT).show();
        }
    }
}
