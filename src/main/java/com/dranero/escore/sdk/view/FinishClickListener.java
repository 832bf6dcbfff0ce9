/*
 * Click listener for the back button; it only closes the owning SignFlags screen.
 */
package com.dranero.escore.sdk.view;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final SignFlags activity;

    FinishClickListener(SignFlags activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
