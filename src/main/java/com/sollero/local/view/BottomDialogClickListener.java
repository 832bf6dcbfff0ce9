/*
 * Opens an ItemDialog for the activity's current localMessage at the bottom of the screen. It
 * reaches the activity through the ShareClickListener that created it.
 */
package com.sollero.local.view;

import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.sollero.local.util.ItemDialog;

class BottomDialogClickListener implements View.OnClickListener {
    final ShareClickListener parent;

    BottomDialogClickListener(ShareClickListener parent) {
        this.parent = parent;
    }

    public void onClick(View paramView) {
        ItemDialog mBottomSheetDialog = new ItemDialog(this.parent.activity, this.parent.activity.localMessage);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        Window window = mBottomSheetDialog.getWindow();
        // Gravity.BOTTOM on the dialog's window places it against the bottom edge instead of
        // centred.
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes();
        mBottomSheetDialog.show();
    }
}
