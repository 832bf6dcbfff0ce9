/*
 * Click handler that closes BeizanActivity by calling finish, whatever view was clicked.
 */
package com.sollero.local.view;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BeizanActivity activity;

    FinishClickListener(BeizanActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        activity.finish();
    }
}
