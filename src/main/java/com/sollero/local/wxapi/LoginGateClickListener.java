/*
 * Opens the home screen only when the stored binding id is above zero. Otherwise it shows a short
 * toast asking the user to log in first.
 */
package com.sollero.local.wxapi;

import android.view.View;
import android.widget.Toast;

import com.sollero.local.util.PrefUtils;

class LoginGateClickListener implements View.OnClickListener {
    final MainActivity activity;

    LoginGateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // ShareLoginListener stores ids 1 to 4 after a login and treats 0 as no bound account.
        if (PrefUtils.getBindingId(activity) > 0) {
            activity.openHome();
        } else {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }
}
