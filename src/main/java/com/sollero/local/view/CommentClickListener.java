/*
 * Click handler that makes inputPanel visible. EmojiButtonListener later sizes that panel, and
 * PopupDismissListener hides it.
 */
package com.sollero.local.view;

import android.view.View;

class CommentClickListener implements View.OnClickListener {
    final XiufangyanActivity activity;

    CommentClickListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        // Shows the bottom bar.
        activity.inputPanel.setVisibility(View.VISIBLE);
    }
}
