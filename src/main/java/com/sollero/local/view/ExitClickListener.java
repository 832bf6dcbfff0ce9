/*
 * Click handler that finishes the user home activity and then stops the app-wide sound playback
 * held in AppState.
 */
package com.sollero.local.view;

import android.view.View;

import com.sollero.local.util.AppState;

 class ExitClickListener  implements android.view.View.OnClickListener{

    final UserhomeActivity activity;

    ExitClickListener(UserhomeActivity userhomeActivity)
    {
        activity = userhomeActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
        AppState.stopSound();
    }
}
