/*
 * Handles the next button. It moves to the following entry in the static ScoreWallActivity list by
 * starting a new SignFlags screen with that entry and closing the current one; when no further
 * entry exists, it shows a last-page toast instead.
 */
package com.dranero.escore.sdk.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dranero.escore.scorewall.ScoreWallActivity;

class NextClickListener implements View.OnClickListener {
    final SignFlags activity;

    NextClickListener(SignFlags activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        activity.adIndex = (1 + activity.adIndex);
        intent.setClass(activity, SignFlags.class);
        if ((ScoreWallActivity.adList != null) && (ScoreWallActivity.adList.size() > 0)) {
            // Example: with 5 entries, adIndex 3 becomes 4 and opens the last entry; from 4 it
            // becomes 5, which fails this check, so the toast is shown.
            if (activity.adIndex <= -1 + ScoreWallActivity.adList.size()) {
                bundle.putSerializable("wallInfo", ScoreWallActivity.adList.get(activity.adIndex));
                // adType 0 makes the new screen build its own next button again.
                bundle.putInt("adType", 0);
                bundle.putInt("adIndex", activity.adIndex);
                intent.putExtras(bundle);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Toast.makeText(activity, "已经是最后一页了!", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "已经是最后一页了!", Toast.LENGTH_SHORT).show();
        }
    }
}
