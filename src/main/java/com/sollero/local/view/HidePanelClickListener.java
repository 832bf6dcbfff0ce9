/*
 * Click handler that hides the signature panel and clears its input field, so the panel is empty
 * when it is shown again.
 */
package com.sollero.local.view;

import android.view.View;

 class HidePanelClickListener  implements android.view.View.OnClickListener{

    final UserhomeActivity activity;

    HidePanelClickListener(UserhomeActivity userhomeActivity)
    {
        activity = userhomeActivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.signaturePanel.setVisibility(View.GONE);
        activity.signatureInput.setText("");
    }
}
