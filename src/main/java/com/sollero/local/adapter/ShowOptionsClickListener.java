/*
 * Opens the row's options overlay. It shows the bottom bar, places its icon strip at the tapped
 * view's screen position, and rebuilds one slot for each tabViews entry. Each slot's listener acts
 * on the item at this position.
 */
package com.sollero.local.adapter;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollero.local.util.ActionClickListener;
import com.sollero.local.util.DensityUtil;
import com.sollero.local.util.ItemActionTask;
import com.sollero.local.util.LayoutUtils;
import com.sollero.local.util.WechatMomentsClickListener;

class ShowOptionsClickListener implements View.OnClickListener{
    final Myitem holder;
    private final int position;

    ShowOptionsClickListener(Myitem holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View layout) {

        holder.bottomBar.setVisibility(View.VISIBLE);
        int[] location = new int[2];
        layout.getLocationOnScreen(location);
        if (holder.tabType == 2) {
            // The top margin is the tap's screen y minus 80 dp on tab 2, or 25 dp elsewhere. For
            // example, if 80 dp converts to 160 px, a tap at y = 600 on tab 2 gives a margin of
            // 440.
            holder.selectedIndex = location[1] - DensityUtil.dpToPx(holder.context, 80.0F);
        } else{
            holder.selectedIndex = location[1] - DensityUtil.dpToPx(holder.context, 25.0F);
        }
        holder.bottomBarCenter.startAnimation(holder.animIn);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, holder.selectedIndex, 0, 0);

        holder.bottomBarRight.setLayoutParams(lp);
        // Old slots are removed first so repeated taps do not stack icons; the loop then replaces
        // every tabViews entry.
        holder.bottomBarCenter.removeAllViews();
        LayoutUtils.setLeftMargin(holder.bottomBarCenter, location[0]);
        // iconResIds must have at least as many entries as tabViews, and so must tabNames for
        // every slot except 2 and 4, or the loop throws.
        for(int i = 0; i < holder.tabViews.length; i++)
        {
            holder.tabViews[i] = new LinearLayout(holder.context);
            ImageView image = new ImageView(holder.context);
            image.setBackgroundResource(holder.iconResIds[i]);
            holder.tabViews[i].setGravity(Gravity.CENTER);
            holder.tabViews[i].addView(image, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.bottomBarCenter.addView(holder.tabViews[i], LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each slot gets a 50 dp left margin inside a strip whose own left edge is set to the
            // tapped view's x.
            LayoutUtils.setLeftMargin(holder.tabViews[i], DensityUtil.dpToPx(holder.context, 50.0F));
            // Slot 2 uses WechatMomentsClickListener, slot 4 opens the item dialog, every other slot
            // passes its tab name to ActionClickListener.
            if (i == 2) {
                holder.tabViews[i].setOnClickListener(new WechatMomentsClickListener(new ItemActionTask(holder.context,holder.items.get(position),false)));
            } else if (i == 4) {
                holder.tabViews[i].setOnClickListener(new OpenDialogClickListener(this, position));
            }else {
                holder.tabViews[i].setOnClickListener(new ActionClickListener(new ItemActionTask(holder.context,holder.items.get(position),false), holder.tabNames[i]));
            }
        }
    }
}
