/*
 * Click listener for the bind button on a friends page. It holds that page's prompt layout, list
 * layout and list view. A click registers these views with the activity under the tab chosen by
 * settedindexid and attaches the matching scroll listener. That scroll listener then loads the
 * friends. Tabs 3 and 4 only show a short toast, and other values do nothing.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

class FriendsTabClickListener implements android.view.View.OnClickListener {
    final MyFriendsActivity activity;
    /**
     * These three views belong to the page that created this listener; they are copied into the
     * activity only when clicked.
     */
    LinearLayout emptyLayout;

    LinearLayout listLayout;

    ListView listView;

    public FriendsTabClickListener(MyFriendsActivity friendssActivity,
            LinearLayout emptyLayout, LinearLayout listLayout,
            ListView listView) {
        this.activity = friendssActivity;
        this.emptyLayout = emptyLayout;
        this.listLayout = listLayout;
        this.listView = listView;
    }

    @Override
    public void onClick(View view) {
        // Switches on the activity's settedindexid, not on the page that owns the button.
        switch (this.activity.settedindexid) {
            case 0:
                // The arm must be true before the scroll listener is attached, so that the first
                // scroll check can trigger a load.
                this.activity.isNewCreat = true;
                this.activity.itemlist[0] = this.listView;
                this.activity.layoutnull[0][0] = this.emptyLayout;
                this.activity.layoutnull[0][1] = this.listLayout;
                this.activity.itemlist[0].setOnScrollListener(new FirstTabScrollListener(this));
                return;
            case 1:
                this.activity.itemlist[1] = this.listView;
                this.activity.layoutnull[1][0] = this.emptyLayout;
                this.activity.layoutnull[1][1] = this.listLayout;
                // Sets the same arm as tab 0, because both tabs share one isNewCreat flag.
                this.activity.isNewCreat = true;
                this.activity.itemlist[1].setOnScrollListener(new SecondTabScrollListener(this));
                return;
            case 2:
            default:
                return;
            case 3:
            case 4:
                Toast.makeText(this.activity, "\u6682\u672a\u5f00\u542f", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
