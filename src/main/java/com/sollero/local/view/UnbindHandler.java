/*
 * Handler for one grid cell: any message, whatever its content, restyles that cell and then pushes
 * an account name and avatar to several shared views. The cell icon takes entry position * 2 + 1
 * of the activity's icons, the action text and colors change, the status text appears, and the
 * grid adapter is told to redraw. The binding id then picks the stored account slot: 2 or 4
 * selects slot 2, 1 or 3 selects slot 1, and any other id leaves the shared views unchanged.
 */
package com.sollero.local.view;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollero.local.R;
import com.sollero.local.fragment.Fragment4;
import com.sollero.local.fragment.Fragment5;
import com.sollero.local.util.PrefUtils;
import com.sollero.local.wxapi.MainActivity;

 class UnbindHandler  extends Handler{

    final GridAdapter owner;
    private final ImageView icon;
    private final int position;
    private final TextView actionText;
    private final LinearLayout container;
    private final TextView statusText;

    UnbindHandler(GridAdapter gridAdapter, ImageView iconView, int i, TextView actionView, LinearLayout layout, TextView statusView)
    {
        // The no-argument Handler constructor binds to the creating thread's Looper, so it has to
        // be built on the UI thread for these view updates.
        super();
        owner = gridAdapter;
        icon = iconView;
        position = i;
        actionText = actionView;
        container = layout;
        statusText = statusView;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        Log.i("----------", "-----------");
        // The activity is reached through two owner links: this handler's GridAdapter, then that
        // adapter's own owner.
        icon.setBackgroundResource(owner.owner.activity.icons[1 + position * 2]);
        actionText.setText("\u53D6\u6D88\u7ED1\u5B9A");
        actionText.setTextColor(owner.owner.activity.getResources().getColor(R.color.banegding));
        container.setBackgroundResource(R.drawable.shape_bd_gray);
        statusText.setVisibility(View.VISIBLE);
        owner.owner.activity.adapter.notifyDataSetChanged();
        // Fragment5, MainActivity and Fragment4 views are static fields, so they must already be
        // set when a message arrives.
        if (PrefUtils.getBindingId(owner.owner.activity) == 2 || PrefUtils.getBindingId(owner.owner.activity) == 4)
        {
            PrefUtils.getWeiboName(owner.owner.activity, 2);
            statusText.setText(PrefUtils.getWeiboName(owner.owner.activity, 2));
            Fragment5.bindingText.setText(PrefUtils.getWeiboName(owner.owner.activity, 2));
            MainActivity.nameText.setText(PrefUtils.getWeiboName(owner.owner.activity, 2));
            Fragment4.headerView.bindStatusText.setText(PrefUtils.getWeiboName(owner.owner.activity, 2));
            // Each avatar view gets its own BitmapDrawable, made from the cached bitmap for the
            // slot's picture, loaded again per view.
            Fragment5.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(PrefUtils.getWeiboPic(owner.owner.activity, 2))));
            Fragment4.headerView.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(PrefUtils.getWeiboPic(owner.owner.activity, 2))));
            MainActivity.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(PrefUtils.getWeiboPic(owner.owner.activity, 2))));
        }else if (PrefUtils.getBindingId(owner.owner.activity) == 1 || PrefUtils.getBindingId(owner.owner.activity) == 3)
        {
            PrefUtils.getWeiboName(owner.owner.activity, 1);
            Fragment5.bindingText.setText(PrefUtils.getWeiboName(owner.owner.activity, 1));
            MainActivity.nameText.setText(PrefUtils.getWeiboName(owner.owner.activity, 1));
            Fragment4.headerView.bindStatusText.setText(PrefUtils.getWeiboName(owner.owner.activity, 1));
            statusText.setText(PrefUtils.getWeiboName(owner.owner.activity, 1));
            Fragment5.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(PrefUtils.getWeiboPic(owner.owner.activity, 1))));
            Fragment4.headerView.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(PrefUtils.getWeiboPic(owner.owner.activity, 1))));
            MainActivity.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(PrefUtils.getWeiboPic(owner.owner.activity, 1))));
        }
    }
}
