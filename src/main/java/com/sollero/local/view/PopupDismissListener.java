package com.sollero.local.view;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final XiufangyanActivity activity;

    PopupDismissListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        // 8 is View.GONE, which frees the space reserved while the popup was open.
        this.activity.inputPanel.setVisibility(8);
    }
}
