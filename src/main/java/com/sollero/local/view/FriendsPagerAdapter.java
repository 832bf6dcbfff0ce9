package com.sollero.local.view;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sollero.local.util.AppState;
import com.sollero.local.util.LayoutUtils;
import com.sollero.local.util.PrefUtils;

class FriendsPagerAdapter extends PagerAdapter {
    final MyFriendsActivity activity;

    FriendsPagerAdapter(MyFriendsActivity friendssActivity) {
        super();
        this.activity = friendssActivity;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int view, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        return activity.tabNames.length;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int view) {
        activity.contentLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(
                0x7f030039, viewGroup, false);
        activity.shareLayout = (LinearLayout) activity.contentLayout
                .findViewById(0x7f0700ea);
        activity.friendsLayout = (LinearLayout) activity.contentLayout
                .findViewById(0x7f0700ed);
        activity.sinaList = (ListView) activity.contentLayout
                .findViewById(0x7f0700ee);
        if (PrefUtils.getBindingId(activity) <= 0
                || (PrefUtils.getBindingId(activity) <= 2 && PrefUtils
                        .getBindingId(activity) != view + 1) || (view != 0 && view != 1)) {
            
            ((TextView) activity.contentLayout.findViewById(0x7f0700eb))
                    .setText((new StringBuilder("\u7ED1\u5B9A")).append(
                            activity.tabNames[view]).append(",\u9080\u8BF7\u66F4\u591A\u597D\u53CB").toString());
            Button button = (Button) activity.contentLayout
                    .findViewById(0x7f0700ec);
            button.setOnClickListener(new FriendsTabClickListener(activity, activity.shareLayout, activity.friendsLayout, activity.sinaList));
            LayoutUtils.setWidthByScreen(activity, button, 5, 2);
        } else {
            activity.lastPosition = view;
            if (AppState.cachedLists[view] != null
                    && AppState.cachedLists[view].size() > 0){
                activity.showFriendList(activity.sinaList,
                        (AppState.cachedLists[view]),
                        (AppState.pendingLists[view]),
                        (AppState.loadedLists[view]),
                        (AppState.cachedLists[view]).size(),
                        (AppState.failedLists[view]));
            }else if (view == 0 || view == 1) {
                activity.listViews[view] = activity.sinaList;
                activity.listViews[view].setOnScrollListener(new TabScrollListener(this, view));
            }
            activity.shareLayout.setVisibility(8);
            activity.friendsLayout.setVisibility(0);
        }
        viewGroup.addView(activity.contentLayout);
        return activity.contentLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
