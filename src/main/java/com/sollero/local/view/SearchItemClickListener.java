/*
 * Item click listener for the search results list. It opens the detail screen for the tapped
 * result and passes that result as a serializable extra.
 */
package com.sollero.local.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 
 * @describe 用户点击列表项进入对应的详情页面
 */

class SearchItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final SearchlistActivity activity;

    SearchItemClickListener(SearchlistActivity searchlistActivity) {
        this.activity = searchlistActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position,
            long id) {
        // Position 0 is a header row, so list row n maps to arrayList index n - 1. For example,
        // row 3 opens item 2. Rows past the data, such as a footer, are ignored.
        if (this.activity.arrayList.size() > 0 && position > 0
                && position - 1 < this.activity.arrayList.size()) {
            Intent intent = new Intent(this.activity, XiufangyanActivity.class);
            // The stored item must be Serializable, or the cast throws.
            intent.putExtra("LocalismMessage", (Serializable) this.activity.arrayList.get(position - 1));
            this.activity.startActivity(intent);
        }
    }
}
