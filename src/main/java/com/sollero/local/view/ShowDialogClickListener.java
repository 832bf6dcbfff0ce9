/*
 * Click handler that opens an ActionSheetDialog anchored to the bottom of the screen. Touching
 * outside the dialog cancels it, and the gravity is set before show() so the dialog first appears
 * at the bottom.
 */
package com.sollero.local.view;

import android.view.Gravity;
import android.view.View;
import android.view.Window;

import com.sollero.local.util.ActionSheetDialog;

 class ShowDialogClickListener  implements android.view.View.OnClickListener{

    final UserhomeActivity activity;

    ShowDialogClickListener(UserhomeActivity userhomeActivity)
    {
        activity = userhomeActivity;
    }

    @Override
    public void onClick(View view)
    {
        ActionSheetDialog actionsheetdialog = new ActionSheetDialog(activity);
        actionsheetdialog.setCanceledOnTouchOutside(true);
        Window window = actionsheetdialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getAttributes();
        actionsheetdialog.show();
    }
}
