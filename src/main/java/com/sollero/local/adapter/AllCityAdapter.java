/*
 * List adapter over a fixed array of place names, each row a single text view inflated from
 * all_city_list_item.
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
 * One row per place name, in the order given, so a clicked position indexes the same array.
 */
public class AllCityAdapter extends BaseAdapter {
    Context context;
    String[] citys;

    public AllCityAdapter(Context context, String[] citys) {
        this.context = context;
        this.citys = citys;
    }

    public int getCount() {
        return citys.length;
    }

    public Object getItem(int item) {
        return citys[item];
    }

    public long getItemId(int id) {
        // The id is just the position, matching getItem's index into citys.
        return id;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no row to recycle; a reused row just gets its text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.all_city_list_item, null);
        }
        ((TextView) convertView.findViewById(R.id.all_city_list_item_text)).setText(citys[position]);
        return convertView;
    }
}
