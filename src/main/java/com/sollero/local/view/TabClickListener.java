/*
 * Tab click handler: it stores the index as currentTab, restyles the icons when the clicked view
 * is that tab's icon, and always reloads the list.
 */
package com.sollero.local.view;

import android.view.View;

 class TabClickListener implements android.view.View.OnClickListener{

    private final int index;
    final UserhomeActivity activity;

    TabClickListener(UserhomeActivity userhomeActivity, int i)
    {
        activity = userhomeActivity;
        index = i;
    }

    @Override
    public void onClick(View view)
    {
        activity.currentTab = index;
        if (view.equals(activity.tabIcons[index]))
        {
            // tabBackgrounds holds two entries per tab: index * 2 goes on the clicked icon and
            // selectedTab * 2 + 1 on the one selected before, so tab 1 uses entries 2 and 3.
            activity.tabIcons[index].setBackgroundResource(activity.tabBackgrounds[index * 2]);
            if (activity.selectedTab != index)
            {
                activity.tabIcons[activity.selectedTab].setBackgroundResource(activity.tabBackgrounds[1 + activity.selectedTab * 2]);
            }
            activity.selectedTab = index;
        }
        activity.loadList();
    }
}
