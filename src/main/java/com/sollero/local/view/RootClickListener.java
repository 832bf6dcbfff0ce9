/*
 * Click handler for the root layout that dismisses the emoji popup, whether or not it is showing.
 */
package com.sollero.local.view;

import android.view.View;

class RootClickListener implements View.OnClickListener {
    final XiufangyanActivity activity;

    RootClickListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        this.activity.emojiPopup.dismiss();
    }
}
