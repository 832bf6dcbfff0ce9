/*
 * Click handler for the user home screen that opens BangDingActivity only when the stored binding
 * id from PrefUtils is zero or negative; with a positive id the click does nothing.
 */
package com.sollero.local.view;

import android.content.Intent;
import android.view.View;

import com.sollero.local.util.PrefUtils;

 class BindClickListener  implements android.view.View.OnClickListener{

    final UserhomeActivity activity;

    BindClickListener(UserhomeActivity userhomeActivity)
    {
        activity = userhomeActivity;
    }

    @Override
    public void onClick(View view)
    {
        if (PrefUtils.getBindingId(activity) <= 0)
        {
            Intent intent = new Intent(activity, BangDingActivity.class);
            activity.startActivity(intent);
        }
    }
}
