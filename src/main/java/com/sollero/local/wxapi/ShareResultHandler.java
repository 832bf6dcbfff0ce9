/*
 * Shows the outcome of a platform login and refreshes profile views from stored preferences. Code
 * 0 shows a failure toast and code 1 a success toast; code 2 (cancel) does nothing. Code 3 picks
 * the account slot from the binding id and copies its stored name and cached avatar into static
 * views of Fragment5 and MainActivity, and, for the Sina slot, into Fragment4's header as well.
 */
package com.sollero.local.wxapi;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.sollero.local.fragment.Fragment4;
import com.sollero.local.fragment.Fragment5;
import com.sollero.local.util.PrefUtils;

class ShareResultHandler extends Handler {
    final ShareLoginListener listener;

    ShareResultHandler(ShareLoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 0:
            // The toast says the follow failed and the account may already be followed.
            Toast.makeText(listener.activity, "关注失败，可能已经关注", Toast.LENGTH_SHORT)
                    .show();
            break;

        case 1:
            Toast.makeText(listener.activity, "关注成功", Toast.LENGTH_SHORT).show();
            break;

        case 2:
            break;

        case 3:
            // Ids 2 and 4 use slot 2 and ids 1 and 3 use slot 1. Id 0 or any other value updates
            // nothing. Since any Tencent login after another login gives id 4, the Tencent slot is
            // shown in that case.
            if (PrefUtils.getBindingId(listener.activity) == 2 || PrefUtils.getBindingId(listener.activity) == 4) {
                PrefUtils.getWeiboName(listener.activity, 2);
                Fragment5.bindingText.setText(PrefUtils.getWeiboName(listener.activity, 2));
                MainActivity.nameText.setText(PrefUtils.getWeiboName(listener.activity, 2));
                // Each avatar fetches a bitmap again through loadCachedBitmap with the stored
                // picture URL. The static view fields must already be set by their screens when
                // code 3 arrives.
                Fragment5.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(
                        PrefUtils.getWeiboPic(listener.activity, 2))));
                MainActivity.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(
                        PrefUtils.getWeiboPic(listener.activity, 2))));
            } else if (PrefUtils.getBindingId(listener.activity) == 1 || PrefUtils.getBindingId(listener.activity) == 3) {
                PrefUtils.getWeiboName(listener.activity, 1);
                Fragment5.bindingText.setText(PrefUtils.getWeiboName(listener.activity, 1));
                MainActivity.nameText.setText(PrefUtils.getWeiboName(listener.activity, 1));
                // Only the slot 1 branch also writes Fragment4's header name and avatar.
                Fragment4.headerView.bindStatusText.setText(PrefUtils.getWeiboName(listener.activity, 1));
                Fragment5.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(
                        PrefUtils.getWeiboPic(listener.activity, 1))));
                Fragment4.headerView.avatarView.setBackgroundDrawable(new BitmapDrawable(
                        PrefUtils.loadCachedBitmap(PrefUtils.getWeiboPic(listener.activity, 1))));
                MainActivity.avatarView.setBackgroundDrawable(new BitmapDrawable(PrefUtils.loadCachedBitmap(
                        PrefUtils.getWeiboPic(listener.activity, 1))));
            }
            break;

        default:
            break;
        }
    }
}
