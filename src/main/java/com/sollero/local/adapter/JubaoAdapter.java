/*
 * List adapter showing each string of options as one jubao_item row of text.
 */
package com.sollero.local.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sollero.local.R;

/**
 * Option list of the report dialog (report reasons or pinning options); a row's position is the
 * option's index.
 */
public class JubaoAdapter extends BaseAdapter {
    Context context;
    String[] options;

    public JubaoAdapter(Context context, String[] options) {
        this.context = context;
        this.options = options;
    }

    public int getCount() {
        return options.length;
    }

    public Object getItem(int item) {
        // Returns the option text itself, so a click handler can read the chosen string as well as
        // use the position.
        return options[item];
    }

    public long getItemId(int id) {
        return id;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps its inflated layout and only has its text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.jubao_item, null);
        }
        ((TextView) convertView.findViewById(R.id.jubao_item_text)).setText(options[position]);
        return convertView;
    }
}
