/*
 * Adapter for a grid of categories; each fenlei_grid_item cell gets icons[position] as its image
 * background and names[position] as its label.
 */
package com.sollero.local.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollero.local.R;

/**
 * Category grid of the first tab: one cell per category, its icon above its name. icons and names
 * line up by index.
 */
public class FenleiGridviewAdapter extends BaseAdapter {
    Context context;
    int[] icons;
    String[] names;

    public FenleiGridviewAdapter(Context context, int[] icons, String[] names) {
        this.context = context;
        this.icons = icons;
        this.names = names;
    }

    public int getCount() {
        // The count follows names only, so icons must hold at least as many entries, or getView
        // throws for the extra positions.
        return names.length;
    }

    public Object getItem(int item) {
        return names[item];
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are inflated only when none is offered for reuse; a recycled cell gets both its
        // icon and its name overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fenlei_grid_item, null);
        }
        ((ImageView) convertView.findViewById(R.id.fenleigridadapter_image)).setBackgroundResource(icons[position]);
        ((TextView) convertView.findViewById(R.id.fenleigridadapter_text)).setText(names[position]);
        return convertView;
    }
}
