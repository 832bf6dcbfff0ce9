/*
 * Click handler that sends the activity's followAction for the viewed user's sbh through
 * ApiClient.getFollowList; when the sbh is empty nothing is sent.
 */
package com.sollero.local.view;

import android.view.View;

import com.sollero.local.util.ApiClient;

 class ToggleFollowClickListener implements android.view.View.OnClickListener {

    final UserhomeActivity activity;

    public ToggleFollowClickListener(UserhomeActivity userhomeActivity)
    {
        activity = userhomeActivity;
    }

    @Override
    public void onClick(View view)
    {
        if (!activity.userInfo.getSbh().equals(""))
        {
            ApiClient.getFollowList(activity.userInfo.getSbh(), "", activity.followAction, 1, new ToggleFollowResponseHandler(this));
        }
    }
}
