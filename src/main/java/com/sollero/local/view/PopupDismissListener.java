package com.sollero.local.view;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final XiufangyanActivity activity;

    PopupDismissListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        // GONE frees the space reserved while the popup was open.
        this.activity.inputPanel.setVisibility(View.GONE);
    }
}
