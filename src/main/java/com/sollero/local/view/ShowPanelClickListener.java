/*
 * Click handler that makes the signature panel visible without touching its contents;
 * SaveEditClickListener and HidePanelClickListener close it again.
 */
package com.sollero.local.view;

import android.view.View;

 /**
  * Shows the edit panel.
  */
 class ShowPanelClickListener  implements android.view.View.OnClickListener{

    final UserhomeActivity activity;

    ShowPanelClickListener(UserhomeActivity userhomeActivity)
    {
        activity = userhomeActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.signaturePanel.setVisibility(View.VISIBLE);
    }
}
