/*
 * Click listener that keeps a reference to the user home activity but ignores every click.
 */
package com.sollero.local.view;

import android.view.View;

 class NoOpClickListener  implements android.view.View.OnClickListener{

    final UserhomeActivity activity;

    NoOpClickListener(UserhomeActivity userhomeActivity)
    {
        activity = userhomeActivity;
    }

    @Override
    public void onClick(View view)
    {
    }
}
