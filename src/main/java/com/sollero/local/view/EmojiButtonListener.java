/*
 * Toggles the emoji popup from the emoji button and swaps the button background between the face
 * and keyboard images. When it opens the popup, it sizes both the popup and inputPanel to
 * activity.panelHeight.
 */
package com.sollero.local.view;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.sollero.local.R;

class EmojiButtonListener implements View.OnClickListener {
    final XiufangyanActivity activity;

    EmojiButtonListener(XiufangyanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        // When the popup is open, this click closes it and restores the face image.
        if (this.activity.emojiPopup.isShowing()) {
            this.activity.emojiPopup.dismiss();
            this.activity.emojiButton.setBackgroundResource(R.drawable.face_bg);
        } else {
            this.activity.emojiButton.setBackgroundResource(R.drawable.keyboard_bg);
            // The height is set before showAtLocation, so the popup opens at that size.
            this.activity.emojiPopup.setHeight(this.activity.panelHeight);
            // With the keyboard up, inputPanel is hidden. Otherwise inputPanel
            // reserves panelHeight below the input.
            if (this.activity.isKeyboardShowing) {
                this.activity.inputPanel.setVisibility(View.GONE);
            } else {
                this.activity.inputPanel.setVisibility(View.VISIBLE);
            }
            this.activity.emojiPopup.showAtLocation(this.activity.rootLayout, Gravity.BOTTOM, 0, 0);
            // -1 is MATCH_PARENT, so the panel fills the width and is panelHeight tall.
            LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, this.activity.panelHeight);
            this.activity.inputPanel.setLayoutParams(localLayoutParams);
        }
    }
}
