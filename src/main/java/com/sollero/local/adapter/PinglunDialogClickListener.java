package com.sollero.local.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.sollero.local.util.ItemDialog;

/**
 * Opens an ItemDialog for the comment at position, anchored to the bottom of the screen.
 */
class PinglunDialogClickListener implements View.OnClickListener{

    final PinglunAdapter adapter;
    private final int position;

    PinglunDialogClickListener(PinglunAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ItemDialog dialog = new ItemDialog(adapter.context,
                adapter.items.get(position));
        // Touching outside the window dismisses the dialog.
        dialog.setCanceledOnTouchOutside(true); // Sets whether this dialog is
        // canceled when touched outside
        // the window's bounds. If setting
        // to true, the dialog is set to be
        // cancelable if not already set.

        Window window = dialog.getWindow();
        // Show the dialog at the bottom
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Gravity is set before show() so the dialog first appears at the bottom.
        dialog.show();
    }
}
