/*
 * Copies the second int of each scroll change into activity.scrollY. ScrollTouchListener reads
 * that value when the finger lifts, to choose between a refresh and the next page.
 */
package com.sollero.local.view;

import com.sollero.local.listener.OnScrollChangedListener;
import com.sollero.local.myview.MyjiazaiScrollView;

class ScrollListener implements OnScrollChangedListener {
    final XiufangyanActivity activity;

    ScrollListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onScrollChanged(MyjiazaiScrollView paramMyjiazaiScrollView, int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        activity.scrollY = paramInt2;
    }
}
