/*
 * Reads the VIP level V from the reply, keeps it in AppState.sortMode and in preferences, and
 * shows the matching badge drawable in vipBadges[0] with a label such as Vip2.
 */
package com.sollero.local.wxapi;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.R;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VipLevelHandler extends JsonHttpResponseHandler {
    final MainActivity activity;

    VipLevelHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        super.onSuccess(response);
        try {
            // The level is stored before the switch, so a level outside 0 to 3 is still saved but
            // leaves the badge and label as they were.
            AppState.sortMode = response.getInt("V");
            PrefUtils.saveVip(activity, AppState.sortMode);
            // Each case pairs one drawable with the label VipN. For example, V = 1 gives the
            // level-1 badge and the text Vip1.
            switch (AppState.sortMode) {
            case 0:
                activity.vipBadges[0].setBackgroundResource(R.drawable.xiaomi_ic_vip_none);
                activity.vipLevelText.setText("Vip0");
                break;

            case 1:
                activity.vipBadges[0].setBackgroundResource(R.drawable.xiaomi_ic_vip_level_1);
                activity.vipLevelText.setText("Vip1");
                break;

            case 2:
                activity.vipBadges[0].setBackgroundResource(R.drawable.xiaomi_ic_vip_level_2);
                activity.vipLevelText.setText("Vip2");
                break;

            case 3:
                activity.vipBadges[0].setBackgroundResource(R.drawable.xiaomi_ic_vip_level_3);
                activity.vipLevelText.setText("Vip3");
                break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
