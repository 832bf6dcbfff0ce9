/*
 * Click handler that opens GuanzhuActivity with the list type, the isme flag and the viewed user's
 * sbh as extras. For type 2 or 3 it first checks the activity's followCount or fansCount, and when
 * that count is zero it shows a toast and returns without navigating; any other type navigates
 * without a check.
 */
package com.sollero.local.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class FollowListClickListener implements android.view.View.OnClickListener {

    int type;
    final UserhomeActivity activity;
    int isMe;

    public FollowListClickListener(UserhomeActivity userhomeActivity, int i, int j)
    {
        activity = userhomeActivity;
        type = i;
        isMe = j;
    }

    @Override
    public void onClick(View view)
    {
        switch (type)
        {
            case 2:
                if (activity.followCount == 0)
                {
                    Toast.makeText(activity, "\u60A8\u8FD8\u6CA1\u6709\u5173\u6CE8", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;

            case 3:
                if (activity.fansCount == 0)
                {
                    Toast.makeText(activity, "\u60A8\u8FD8\u6CA1\u6709\u7C89\u4E1D", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
        }
        // The intent is stored in the activity's launchIntent field, replacing any earlier one,
        // before it is started.
        activity.launchIntent = new Intent(activity, GuanzhuActivity.class);
        activity.launchIntent.putExtra("type", type);
        activity.launchIntent.putExtra("isme", isMe);
        activity.launchIntent.putExtra("sbh", activity.userInfo.getSbh());
        activity.startActivity(activity.launchIntent);
    }
}
