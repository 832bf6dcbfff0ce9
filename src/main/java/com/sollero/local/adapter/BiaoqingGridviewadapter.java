/*
 * Grid adapter for one emoji page with a fixed 28 cells. A cell's image comes from the page offset
 * into the shared emojiNames list, and filled cells and the delete key get a click listener
 * carrying the adapter and the cell position.
 */
package com.sollero.local.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sollero.local.R;
import com.sollero.local.listener.EmojiClickListener;

import java.util.ArrayList;

/**
 * One page of the emoji panel: cells 0..26 hold emojis page * 27 + cell (their drawables are
 * named after emojiNames), cell 27 is the delete key. Cells past the last emoji stay empty and
 * take no click. A click reports the cell index to listener.
 */
public class BiaoqingGridviewadapter extends BaseAdapter {
    static final int PER_PAGE = 27;
    ArrayList emojiNames;
    Context context;
    int page;
    EmojiClickListener listener;

    public BiaoqingGridviewadapter(ArrayList emojiNames, Context context, int page, EmojiClickListener listener) {
        this.emojiNames = emojiNames;
        this.context = context;
        this.page = page;
        this.listener = listener;
    }

    public int getCount() {
        // 27 emoji cells plus the delete key, on every page including a partly filled last one.
        return PER_PAGE + 1;
    }

    public Object getItem(int item) {
        return null;
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.biaoqing_grid_item, null);
        }
        ImageView cell = (ImageView) convertView.findViewById(R.id.biaoqing_grid_item_image);
        // Index into the full emoji list, e.g. page 2 cell 5 gives 2 * 27 + 5 = 59; with 40
        // emojis, page 1 shows cells 0..12 (indices 27..39) and leaves 13..26 empty.
        int index = page * PER_PAGE + position;
        if (position == PER_PAGE) {
            cell.setImageResource(android.R.drawable.ic_input_delete);
            convertView.setOnClickListener(new com.sollero.local.adapter.EmojiClickListener(this, position));
        } else if (index < emojiNames.size()) {
            // Looks the drawable up by its name at run time in this app's own package.
            cell.setImageResource(context.getResources().getIdentifier((String) emojiNames.get(index), "drawable",
                    context.getPackageName()));
            convertView.setOnClickListener(new com.sollero.local.adapter.EmojiClickListener(this, position));
        } else {
            // Clears the image and the listener that a recycled cell may still hold from an
            // earlier page or cell.
            cell.setImageDrawable(null);
            convertView.setOnClickListener(null);
        }
        return convertView;
    }
}
