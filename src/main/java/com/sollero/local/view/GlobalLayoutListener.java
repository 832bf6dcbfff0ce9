/*
 * On each layout pass, estimates the soft-keyboard height as the root view height minus the bottom
 * of the visible window frame. It stores the keyboard state on the activity.
 */
package com.sollero.local.view;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final XiufangyanActivity activity;

    GlobalLayoutListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        Rect localRect = new Rect();
        this.activity.rootLayout.getWindowVisibleDisplayFrame(localRect);
        int screenHeight = this.activity.rootLayout.getRootView().getHeight();
        int keyboardHeight = screenHeight - localRect.bottom;
        // A drop of more than 50 px means the keyboard is closing, so the popup closes too. For
        // example, 820 followed by 0 dismisses it.
        if (this.activity.lastKeyboardHeight - keyboardHeight > 50)
            this.activity.emojiPopup.dismiss();
        this.activity.lastKeyboardHeight = keyboardHeight;
        // A gap over 100 px counts as the keyboard showing; smaller gaps do not call
        // setPanelHeight.
        if (keyboardHeight > 100) {
            this.activity.isKeyboardShowing = true;
            this.activity.setPanelHeight(keyboardHeight);
        } else {
            activity.isKeyboardShowing = false;
        }
    }
}
