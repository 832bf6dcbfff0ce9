/*
 * Closes the emoji popup when the input is touched. Returning false leaves the event to the
 * touched view's own handling.
 */
package com.sollero.local.view;

import android.view.MotionEvent;
import android.view.View;

class InputTouchListener implements View.OnTouchListener {
    final XiufangyanActivity activity;

    InputTouchListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        if (activity.emojiPopup.isShowing())
            activity.emojiPopup.dismiss();
        return false;
    }
}
