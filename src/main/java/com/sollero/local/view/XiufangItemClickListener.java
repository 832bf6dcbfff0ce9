/*
 * Item click handler that opens XiufangyanActivity with the clicked itemList entry as the
 * LocalismMessage extra. Clicks are ignored while itemList is empty; the position is used directly
 * as the index, so rows must line up with itemList.
 */
package com.sollero.local.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

 class XiufangItemClickListener  implements android.widget.AdapterView.OnItemClickListener{

    final UserhomeActivity activity;

    XiufangItemClickListener(UserhomeActivity userhomeActivity)
    {
        activity = userhomeActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        if (activity.itemList.size() > 0)
        {
            Intent intent = new Intent(activity, XiufangyanActivity.class);
            intent.putExtra("LocalismMessage", (Serializable)activity.itemList.get(i));
            activity.startActivity(intent);
        }
    }
}
