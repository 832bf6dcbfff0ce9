/*
 * Makes a span of row text clickable; each tap first stops any playing sound, then the type chosen
 * at construction picks the screen. Type 1 opens the region screen with the item's lid, and type 2
 * opens the poster's user page. Any other type opens the detail screen with the same extras that
 * OpenDetailClickListener sends.
 */
package com.sollero.local.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.sollero.local.util.AppState;
import com.sollero.local.view.DiquActivity;
import com.sollero.local.view.UserhomeActivity;
import com.sollero.local.view.XiufangyanActivity;

import java.io.Serializable;

class LinkSpan extends ClickableSpan{

    final Myitem holder;
    int type;
    int position;

    // 构造函数，参数为所属对象、类型和位置
    public LinkSpan(Myitem holder, int type, int position) {
        super();
        this.holder = holder;
        this.type = type;
        this.position = position;
    }

    @Override
    public void onClick(View widget) {
        AppState.stopSound();
        if (type == 1) {
            Intent intent = new Intent(holder.context, DiquActivity.class);
            intent.putExtra("diqu", holder.items
                    .get(position).getLid());
            holder.context.startActivity(intent);
        } else if (type == 2) {
            // The user page is not opened when the item's flag is 1 or the tab type is 3; the tap
            // then only stops the sound.
            if (holder.items.get(position).getFlag() != 1 && holder.tabType != 3) {
                Intent intent = new Intent(holder.context, UserhomeActivity.class);
                intent.putExtra("me", "other");
                intent.putExtra("mesage", (Serializable) holder.items.get(
                        position));
                holder.context.startActivity(intent);
            }
        } else {
            // stopSound was already called at the start of onClick, so this branch stops the sound
            // twice.
            AppState.stopSound();

            Intent intent = new Intent(holder.context, XiufangyanActivity.class);
            intent.putExtra("LocalismMessage", (Serializable) holder.items.get(position));
            intent.putExtra("fenlei", holder.channelId);
            intent.putExtra("count", position);
            intent.putExtra("page", holder.tabType);
            holder.context.startActivity(intent);
        }
    }

    /**
     * Without a call to super the default link styling is skipped, so the span keeps the
     * surrounding text colour and shows no underline.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
