/*
 * ShareSDK callback for an authorization on one of two platforms, chosen by type 0 or 1. When
 * authorization completes, it copies profile data from the reply map into AppState and PrefUtils:
 * signature, follower and following counts, display name and avatar URL. It then advances the
 * stored binding id and submits a profile edit labelled with the platform. Last, it sends the user
 * name and icon to an UnbindHandler, which was built with the views to update. Cancel and error
 * callbacks do nothing.
 */
package com.sollero.local.view;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class GridAdapter implements PlatformActionListener {
    final BindItemClickListener owner;
    /**
     * 0 and 1 pick which reply keys are read and which tag (1 or 2) the saved values are stored
     * under.
     */
    private final int type;
    Handler handler;

    GridAdapter(BindItemClickListener bindItemClickListener, int type,
            ImageView imageView, TextView statusView,
            LinearLayout friendsLayout, TextView emptyView) {
        this.owner = bindItemClickListener;
        this.type = type;
        // The Handler binds to the looper of the thread that builds this adapter, so the view
        // updates in UnbindHandler run on that thread.
        this.handler = new UnbindHandler(this, imageView, type, statusView, friendsLayout, emptyView);
    }

    @Override
    public void onCancel(Platform platform, int i) {
    }

    @Override
    public void onComplete(Platform platform,
            int i, HashMap hashMap1) {

        Message message = new Message();
        // List holding the user name at index 0 and the icon URL at index 1; it becomes the
        // handler message's obj.
        List list = new ArrayList();
        list.add(platform.getDb().getUserName());
        list.add(platform.getDb().getUserIcon());
        // Notifies the owning activity's handler with what 0 before any profile data is saved.
        owner.activity.handler.sendEmptyMessage(0);
        Log.i("aaaaaaaa",
                (new StringBuilder(String.valueOf(type))).append("-----")
                        .toString());
        if (type == 0) {
            AppState.signature = (String) hashMap1.get("description");
            PrefUtils.saveFollowers(owner.activity,
                    ((Integer) hashMap1.get("followers_count")).intValue(), 1);
            PrefUtils.saveFollowing(owner.activity,
                    ((Integer) hashMap1.get("friends_count")).intValue(), 1);
            PrefUtils.loadCachedBitmap((String) hashMap1.get("avatar_large"));
            // An empty user name is replaced by a fixed placeholder, so the stored name is never
            // empty.
            if (platform.getDb().getUserName().equals("")) {
                PrefUtils.saveWeiboName(owner.activity, "\u6682\u65E0", 1);
            } else {
                PrefUtils.saveWeiboName(owner.activity, platform.getDb()
                        .getUserName(), 1);
            }
            PrefUtils.saveWeiboPic(owner.activity,
                    (String) hashMap1.get("avatar_large"), 1);
            // Binding ids grow by platform: from 0 this makes 1, and from 2 (the other platform
            // already bound) it makes 3. Any other id is left as it is.
            if (PrefUtils.getBindingId(owner.activity) == 0) {
                PrefUtils.saveBindId(owner.activity, 1);
            } else if (PrefUtils.getBindingId(owner.activity) == 2) {
                PrefUtils.saveBindId(owner.activity, 3);
            }

            AppState.submitProfileEdit(owner.activity, "新浪微博");
        } else if (type == 1) {
            PrefUtils.saveFollowers(owner.activity,
                    ((Integer) hashMap1.get("fansnum")).intValue(), 2);
            PrefUtils.saveFollowing(owner.activity,
                    ((Integer) hashMap1.get("idolnum")).intValue(), 2);
            AppState.signature = (String) hashMap1.get("introduction");
            // The type 1 icon URL gets "/180" appended before it is cached and saved.
            PrefUtils
                    .loadCachedBitmap((new StringBuilder(String.valueOf(platform
                            .getDb().getUserIcon()))).append("/180").toString());
            if (platform.getDb().getUserName().equals("")) {
                PrefUtils.saveWeiboName(owner.activity, "\u6682\u65E0", 2);
            } else {
                PrefUtils.saveWeiboName(owner.activity, platform.getDb()
                        .getUserName(), 2);
            }
            PrefUtils.saveWeiboPic(
                    owner.activity,
                    (new StringBuilder(String.valueOf(platform.getDb()
                            .getUserIcon()))).append("/180").toString(), 2);
            Log.i("------bb-----",
                    (new StringBuilder(String.valueOf(PrefUtils
                            .getBindingId(owner.activity)))).append("--")
                            .toString());
            // For this platform, 0 becomes 2 and 1 becomes 4; other ids stay unchanged.
            if (PrefUtils.getBindingId(owner.activity) == 0) {
                PrefUtils.saveBindId(owner.activity, 2);
                Log.i("------------", "000000000");
            } else if (PrefUtils.getBindingId(owner.activity) == 1) {
                PrefUtils.saveBindId(owner.activity, 4);
                Log.i("------------", "11111111111");
            }
            AppState.submitProfileEdit(owner.activity, "腾讯微博");
        }
        // The message has what 0 and carries the name and icon list built at the start.
        message.obj = list;
        this.handler.sendMessage(message);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
    }
}
