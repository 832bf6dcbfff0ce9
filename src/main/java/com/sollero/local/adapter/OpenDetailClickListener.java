/*
 * Opens the detail screen for the tapped row after stopping any sound. The intent carries the item
 * itself, the holder's channel id, the row position as "count" and the tab type as "page".
 */
package com.sollero.local.adapter;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.sollero.local.util.AppState;
import com.sollero.local.view.XiufangyanActivity;

import java.io.Serializable;

class OpenDetailClickListener implements View.OnClickListener{

    final Myitem holder;
    int position = 0;

    // 构造函数. position 表示点击的是第几条
    public OpenDetailClickListener(Myitem holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        AppState.stopSound();
        // Only logs the item id; it does not affect navigation.
        Log.i("--------------", holder.items.get(position)
                .getId() + "---");
        Intent intent = new Intent(holder.context, XiufangyanActivity.class);
        intent.putExtra("LocalismMessage",
                (Serializable) holder.items.get(position));

        intent.putExtra("fenlei", holder.channelId);
        intent.putExtra("count", position);
        intent.putExtra("page", holder.tabType);
        holder.context.startActivity(intent);
    }
}
