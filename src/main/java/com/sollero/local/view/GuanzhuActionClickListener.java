/*
 * Maps the clicked row's flag to a request type and label, then sends getFollowList for the row's
 * user and the activity's userId; GuanzhuFollowHandler reads the label, position and view back
 * from this listener.
 */
package com.sollero.local.view;

import android.view.View;
import android.widget.TextView;

import com.sollero.local.util.ApiClient;

class GuanzhuActionClickListener implements View.OnClickListener {
    String userId;
    int actionType;
    int position;
    TextView actionView;
    String actionLabel;
    final GuanzhuActivity activity;

    public GuanzhuActionClickListener(GuanzhuActivity activity, String userId, int position) {
        super();this.activity = activity;
        this.userId = userId;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        actionView = (TextView) v;
        // Flags 0 and 3 give type 1, and flags 1 and 2 give type 4. Any other flag keeps the
        // previous click's values, or 0 and null before the first click.
        switch (activity.items.get(position).getFlag()) {
            case 0:
            case 3:
                actionType = 1;
                actionLabel = "添加";

                break;
            case 1:
            case 2:
                actionType = 4;
                actionLabel = "取消";
                break;
        }

        ApiClient.getFollowList(userId, activity.userId, actionType, 1, new GuanzhuFollowHandler(this));
    }
}
