/*
 * Scroll listener for the first friends tab, attached by FriendsTabClickListener. It loads the
 * next page of friends once the user reaches the bottom of the list. It reads and changes state on
 * the friends activity: the isNewCreat flag, the page counter indexes[0], the readindex end marker
 * and the views stored in layoutnull[0] and itemlist[0].
 */
package com.sollero.local.view;

import android.util.Log;
import android.widget.AbsListView;
import android.widget.Toast;

class FirstTabScrollListener implements android.widget.AbsListView.OnScrollListener {
    final FriendsTabClickListener parent;

    FirstTabScrollListener(FriendsTabClickListener tabsClickListener) {
        this.parent = tabsClickListener;
    }

    @Override
    public void onScroll(AbsListView absListView, int position, int pageSize,
            int totalCount) {
        Log.i("---------------",
                (new StringBuilder("page_over")).append(
                        this.parent.activity.isNewCreat)
                        .append("-----").append(
                                position + pageSize == totalCount).toString());
        // Loads only when armed and the last visible row is the last item; for example, first
        // visible 10 plus 5 visible equals 15 total. An empty list (0 + 0 == 0) also passes.
        if (this.parent.activity.isNewCreat && position + pageSize == totalCount) {
            parent.activity.indexes[0]++;
            // Disarming here means later scroll callbacks cannot start a second load until
            // something sets isNewCreat to true again.
            this.parent.activity.isNewCreat = false;
            // The counter was just incremented, so it reads 0 only if it was -1 before; that case
            // loads with the true flag.
            if (parent.activity.indexes[0] == 0) {
                this.parent.activity.loadMyFriends(
                        this.parent.activity.layoutnull[0][0],
                        this.parent.activity.layoutnull[0][1],
                        this.parent.activity.itemlist[0], 0, true);
            } else if(this.parent.activity.readindex == 0){
            	this.parent.activity.loadMyFriends(
                        this.parent.activity.layoutnull[0][0],
                        this.parent.activity.layoutnull[0][1],
                        this.parent.activity.itemlist[0], 0, false);
            }else{
            	Toast.makeText(this.parent.activity, "已是最后一页", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
    }
}
