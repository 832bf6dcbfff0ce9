/*
 * Clickable span laid over a part of a comment's text. Every click first stops sound through
 * AppState. Type 1 opens DiquActivity with the item's lid, type 2 opens the poster's
 * UserhomeActivity, and any other type does nothing more.
 */
package com.sollero.local.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sollero.local.util.AppState;
import com.sollero.local.view.DiquActivity;
import com.sollero.local.view.UserhomeActivity;

import java.io.Serializable;

class CommentSpan extends ClickableSpan {
    int type;
    int position;
    final PinglunAdapter adapter;

    public CommentSpan(PinglunAdapter pinglunadapter, int i, int j) {
        super();
        adapter = pinglunadapter;
        type = i;
        position = j;
    }

    public void onClick(View view) {
        AppState.stopSound();
        if (type == 1) {
            Intent intent = new Intent(adapter.context, DiquActivity.class);
            intent.putExtra("diqu", adapter.items.get(position).getLid());
            adapter.context.startActivity(intent);
        } else if (type == 2) {
            // Items whose pic is "1" are the ones PinglunAdapter shows with the fixed 方言chat name;
            // they open no user page.
            if (!adapter.items.get(position).getPic().equals("1")) {
                Intent intent1 = new Intent(adapter.context, UserhomeActivity.class);
                intent1.putExtra("me", "other");
                intent1.putExtra("mesage", (Serializable) adapter.items.get(position));
                adapter.context.startActivity(intent1);
            }
        }
    }

    /**
     * Not calling super skips ClickableSpan's link color, and the underline is turned off, so
     * colors come only from the adapter's ForegroundColorSpans.
     */
    public void updateDrawState(TextPaint textpaint) {
        textpaint.setUnderlineText(false);
    }
}
