/*
 * Saves or unsaves the tapped row's item in the local "collectTable", then swaps the collect icon
 * and shows a matching toast. The tap looks up the item's id in the table: a found row is deleted,
 * and otherwise the table is trimmed and the item is inserted.
 */
package com.sollero.local.adapter;

import android.database.Cursor;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.sollero.local.R;

class CollectClickListener implements View.OnClickListener{

    final Myitem holder;
    private final int position;

    CollectClickListener(Myitem holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Tab type 2 with channel 0 toggles nothing; only a toast is shown.
        if (holder.tabType == 2 && holder.channelId == 0) {
            Toast.makeText(holder.context, "暂未开启",Toast.LENGTH_SHORT).show();
        }else {
            ImageView collect = (ImageView) v.findViewById(R.id.collect);
            holder.currentItem = holder.items.get(position);
            Cursor c = holder.dbHelper.queryById("collectTable", holder.currentItem.getId());
            // A non-empty result means the item is already saved, so this tap removes it.
            if (c.getCount() != 0) {
                holder.dbHelper.deleteById("collectTable", holder.currentItem.getId());
                collect.setBackgroundResource(R.drawable.btn_collect);
                Toast.makeText(holder.context, holder.context.getString(R.string.remove_collect), Toast.LENGTH_SHORT).show();
            } else {
                c = holder.dbHelper.queryTable("collectTable");
                // The table is capped at 21 rows. At 21 rows the first row is deleted before the
                // insert, which leaves 21. At 20 rows nothing is deleted and the insert makes 21.
                if (c.getCount() > 20) {
                    c.moveToFirst();
                    // Column 0 of the first row that queryTable returns is used as the id to
                    // delete.
                    holder.dbHelper.deleteById("collectTable", c.getLong(0));
                }
                holder.dbHelper.insert("collectTable", holder.currentItem);
                collect.setBackgroundResource(R.drawable.btn_collectselect);
                if (c != null) {
                    c.close();
                }
                Toast.makeText(holder.context, holder.context.getString(R.string.add_collect), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
