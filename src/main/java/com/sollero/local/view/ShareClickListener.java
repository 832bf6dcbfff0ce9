/*
 * Opens the share row next to the clicked view. It shows shareTabsLayout, animates shareBar in,
 * positions shareRow by the view's screen y and builds one button per tabButtons slot. Slot 2 uses
 * WechatMomentsClickListener and slot 4 opens the bottom dialog. The other slots run an
 * ActionClickListener with that slot's shareChannels entry.
 */
package com.sollero.local.view;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sollero.local.util.ActionClickListener;
import com.sollero.local.util.DensityUtil;
import com.sollero.local.util.ItemActionTask;
import com.sollero.local.util.LayoutUtils;
import com.sollero.local.util.WechatMomentsClickListener;

class ShareClickListener implements View.OnClickListener {
    final XiufangyanActivity activity;

    ShareClickListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        this.activity.shareTabsLayout.setVisibility(View.VISIBLE);
        int[] arrayOfInt = new int[2];
        paramView.getLocationOnScreen(arrayOfInt);
        // Both edges are moved up 38 px. A view at y 500 that is 80 px tall gives a top of 462 and
        // a bottom of 542.
        this.activity.shareRowTop = arrayOfInt[1] - 38;
        this.activity.shareRowBottom = (arrayOfInt[1] + paramView.getMeasuredHeight() - 38);
        activity.shareBar.startAnimation(activity.showAnimation);
        // The row fills the width, wraps its height and is pushed down by shareRowTop.
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
        localLayoutParams.setMargins(0, activity.shareRowTop, 0, 0);
        activity.shareRow.setLayoutParams(localLayoutParams);
        // The width of shareBar becomes the clicked view's screen x.
        LayoutUtils.setWidth(this.activity.shareBar, arrayOfInt[0]);
        // Each click creates new button views and adds them to shareBar. tabIcons and
        // shareChannels must be at least as long as tabButtons.
        for (int i = 0; i < activity.tabButtons.length; i++) {
            activity.tabButtons[i] = new LinearLayout(this.activity);
            ImageView localImageView = new ImageView(this.activity);
            localImageView.setBackgroundResource(activity.tabIcons[i]);
            activity.tabButtons[i].setGravity(Gravity.CENTER);
            activity.tabButtons[i].addView(localImageView, -2, -2);
            activity.shareBar.addView(activity.tabButtons[i], -2, -2);
            // Each button is given a width of 50 dp, converted to px.
            LayoutUtils.setWidth(this.activity.tabButtons[i], DensityUtil.dpToPx(this.activity, 50.0F));
            if (i == 2) {
                activity.tabButtons[i].setOnClickListener(new WechatMomentsClickListener(new ItemActionTask(this.activity, activity.localMessage, false)));
            } else if (i == 4) {
                activity.tabButtons[i].setOnClickListener(new BottomDialogClickListener(this));
            } else {
                // Each of these slots gets its own new ItemActionTask for localMessage.
                activity.tabButtons[i].setOnClickListener(new ActionClickListener(new ItemActionTask(this.activity, activity.localMessage, false), activity.shareChannels[i]));
            }
        }
    }
}
