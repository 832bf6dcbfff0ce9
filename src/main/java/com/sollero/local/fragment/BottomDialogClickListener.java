/*
 * Opens an ActionSheetDialog over Fragment5's activity when the attached view is clicked, with the
 * dialog pinned to the screen bottom.
 */
package com.sollero.local.fragment;

import android.view.View;
import android.view.Window;

import com.sollero.local.util.ActionSheetDialog;

class BottomDialogClickListener implements android.view.View.OnClickListener
{
  BottomDialogClickListener(Fragment5 fragment5)
  {
    owner = fragment5;
  }

  public void onClick(View view)
  {
    ActionSheetDialog dialog = new ActionSheetDialog(owner.getActivity());
    // A tap outside the sheet dismisses it.
    dialog.setCanceledOnTouchOutside(true);
    Window window = dialog.getWindow();
    // show the dialog at the bottom of the screen
    window.setGravity(80);
    window.getAttributes();
    dialog.show();
  }

  final Fragment5 owner;
}
