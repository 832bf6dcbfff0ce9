/*
 * Tracks where a touch on a comment row goes down and comes up. On release it scrolls the
 * adapter's horizontal scroll view to x 0 if the finger moved right and to x 100 otherwise; that
 * view is the one from the row bound last.
 */
package com.sollero.local.adapter;

import android.view.MotionEvent;
import android.view.View;

class PinglunTouchListener implements View.OnTouchListener {
    final PinglunAdapter adapter;

    PinglunTouchListener(PinglunAdapter pinglunadapter) {
        adapter = pinglunadapter;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        switch (motionevent.getAction()) {
        // In MotionEvent, action 0 is ACTION_DOWN and action 1 is ACTION_UP.
        case 0:
            adapter.downX = motionevent.getX();
            break;

        case 1:
            adapter.upX = motionevent.getX();
            if (adapter.upX > adapter.downX) {
                adapter.horizontalscrollview.scrollTo(0, 0);
            } else {
                adapter.horizontalscrollview.scrollTo(100, 0);
            }
            break;

        default:
            break;
        }
        // Returning false leaves the event unconsumed.
        return false;
    }
}
