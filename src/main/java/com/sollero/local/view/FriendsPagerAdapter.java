/*
 * ViewPager adapter for the friends screen, with one page per entry in table_titles. Each page is
 * built from the same layout. The page shows either a bind prompt or the friend list, depending on
 * the stored binding id and the page index. The adapter writes each new page's views into shared
 * fields on the activity, such as layout_content, table_invite, table_me and list_invite. Those
 * fields therefore always point at the most recently instantiated page, and the listeners created
 * here read them.
 */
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

import com.sollero.local.R;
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
        // The object passed in is the page view that instantiateItem returned, so it can be
        // removed directly.
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        return activity.table_titles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int view) {
        // Overwrites the activity's page fields, so a page built earlier loses its place in those
        // fields when the pager creates a neighbour.
        activity.layout_content = (RelativeLayout) LayoutInflater.from(activity).inflate(
                R.layout.friends_page, viewGroup, false);
        activity.table_invite = (LinearLayout) activity.layout_content
                .findViewById(R.id.bangding_linear);
        activity.table_me = (LinearLayout) activity.layout_content
                .findViewById(R.id.list_linear);
        activity.list_invite = (ListView) activity.layout_content
                .findViewById(R.id.jiaru_no_list);
        // Binding ids 1 and 2 match pages 0 and 1, and ids above 2 cover both. For example, id 2
        // on page 0 gives 2 <= 2 and 2 != 1, so the prompt shows; id 3 shows the list on pages 0
        // and 1. Page 2 and later always show the prompt.
        if (PrefUtils.getBindingId(activity) <= 0
                || (PrefUtils.getBindingId(activity) <= 2 && PrefUtils
                        .getBindingId(activity) != view + 1) || (view != 0 && view != 1)) {
            
            ((TextView) activity.layout_content.findViewById(R.id.bangding_text))
                    .setText((new StringBuilder("\u7ED1\u5B9A")).append(
                            activity.table_titles[view]).append(",\u9080\u8BF7\u66F4\u591A\u597D\u53CB").toString());
            // The bind button gets a tab listener built on this page's own prompt, list container
            // and list.
            Button button = (Button) activity.layout_content
                    .findViewById(R.id.bangding_but);
            button.setOnClickListener(new FriendsTabClickListener(activity, activity.table_invite, activity.table_me, activity.list_invite));
            LayoutUtils.setWidthByScreen(activity, button, 5, 2);
        } else {
            // Reached only for page 0 or 1 with a matching binding, so the activity's flag records
            // which of the two tabs is showing.
            activity.flag = view;
            // Rows already held in AppState for this tab are shown at once, with no network load.
            if (AppState.cachedLists[view] != null
                    && AppState.cachedLists[view].size() > 0){
                activity.showFriendList(activity.list_invite,
                        (AppState.cachedLists[view]),
                        (AppState.pendingLists[view]),
                        (AppState.loadedLists[view]),
                        (AppState.cachedLists[view]).size(),
                        (AppState.loadedLists[view]));
            }else if (view == 0 || view == 1) {
                // With no cached rows, the list is registered in itemlist and a TabScrollListener
                // loads the first page when the list is scrolled.
                activity.itemlist[view] = activity.list_invite;
                activity.itemlist[view].setOnScrollListener(new TabScrollListener(this, view));
            }
            // Hides the prompt and shows the list container for a bound tab.
            activity.table_invite.setVisibility(View.GONE);
            activity.table_me.setVisibility(View.VISIBLE);
        }
        // The page must be added to the container and returned as the key, because
        // isViewFromObject compares the two by identity.
        viewGroup.addView(activity.layout_content);
        return activity.layout_content;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
