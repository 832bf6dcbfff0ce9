/*
 * Receives the result of a platform authorization and turns it into stored profile data. Error,
 * complete and cancel each post a code (0, 1, 2) to a ShareResultHandler. On completion, it saves
 * follower counts, name, picture and signature in slot 1 for SinaWeibo or slot 2 for TencentWeibo.
 * It then updates the binding id, grants a one-time 60-point bonus and submits the profile. Last,
 * it posts code 3 so the handler refreshes the views from the values just stored.
 */
package com.sollero.local.wxapi;

import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sollero.local.fragment.Fragment5;
import com.sollero.local.util.ApiClient;
import com.sollero.local.util.AppState;
import com.sollero.local.util.PrefUtils;

import java.util.HashMap;

class ShareLoginListener implements PlatformActionListener {

    final MainActivity activity;
    /**
     * Created in the constructor with the no-argument Handler constructor, so the thread that
     * builds this listener must have a Looper. Messages are handled on that Looper.
     */
    Handler handler;

    ShareLoginListener(MainActivity activity) {
        this.activity = activity;
        handler = new ShareResultHandler(this);
    }

    @Override
    public void onCancel(cn.sharesdk.framework.Platform platform, int i) {
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Code 1 only triggers the success toast. The view refresh waits for code 3, which is sent
        // after all values are stored.
        handler.sendEmptyMessage(1);
        if (platform.getName().equals("SinaWeibo")) {
            AppState.signature = (String) hashMap.get("description");
            // The casts expect Integer counts and String URLs in the platform map. The trailing 1
            // selects the Sina slot in PrefUtils.
            PrefUtils.saveFollowers(activity, (Integer) hashMap.get("followers_count"), 1);
            PrefUtils.saveFollowing(activity, (Integer) hashMap.get("friends_count"), 1);
            PrefUtils.loadCachedBitmap((String) hashMap.get("avatar_large"));
            // An empty user name is stored as the placeholder 暂无, so the name labels never show
            // blank.
            if (platform.getDb().getUserName().equals("")) {
                PrefUtils.saveWeiboName(activity, "暂无", 1);
            } else {
                PrefUtils.saveWeiboName(activity, platform.getDb().getUserName(), 1);
            }
            PrefUtils.saveWeiboPic(activity, (String) hashMap.get("avatar_large"),
                    1);

            // Sina login changes binding id 0 to 1 and 2 to 3. Ids 1, 3 and 4 are kept as they
            // are.
            if (PrefUtils.getBindingId(activity) == 0) {
                PrefUtils.saveBindId(activity, 1);
            } else if (PrefUtils.getBindingId(activity) == 2) {
                PrefUtils.saveBindId(activity, 3);
            }

            // The followed flag is set only when the server call succeeds, but the 60 points are
            // added and saved locally at once. For example, a score of 100 shows and saves 160
            // before the server replies.
            if (!PrefUtils.isSinaFollowed(activity)) {
                AppState.retryCount += 60;
                Fragment5.jifenText.setText(String.valueOf(AppState.retryCount));
                MainActivity.jifenText.setText(String.valueOf(AppState.retryCount));
                PrefUtils.saveScore(activity, AppState.retryCount);
                ApiClient.changeScore(60, new FollowBonusHandler(this));
            }
            AppState.submitProfileEdit(activity, "新浪微博");
        } else if (platform.getName().equals("TencentWeibo")) {
            PrefUtils.saveFollowers(activity, (Integer) hashMap.get("fansnum"), 2);
            PrefUtils.saveFollowing(activity, (Integer) hashMap.get("idolnum"), 2);
            AppState.signature = (String) hashMap.get("introduction");
            // Tencent's avatar URL is the stored user icon plus /180, and the same URL is saved as
            // the picture.
            PrefUtils.loadCachedBitmap(platform.getDb().getUserIcon() + "/180");
            if (platform.getDb().getUserName().equals("")) {
                PrefUtils.saveWeiboName(activity, "暂无", 2);
            } else {
                PrefUtils.saveWeiboName(activity, platform.getDb().getUserName(), 2);
            }
            PrefUtils.saveWeiboPic(activity, platform.getDb().getUserIcon() + "/180",
                    2);

            // Tencent login changes 0 to 2. Any other id, including 2 itself, becomes 4.
            if (PrefUtils.getBindingId(activity) == 0) {
                PrefUtils.saveBindId(activity, 2);
            } else {
                PrefUtils.saveBindId(activity, 4);
            }

            if (!PrefUtils.isTencentFollowed(activity)) {
                AppState.retryCount += 60;
                Fragment5.jifenText.setText(String.valueOf(AppState.retryCount));
                MainActivity.jifenText.setText(String.valueOf(AppState.retryCount));
                PrefUtils.saveScore(activity, AppState.retryCount);
                ApiClient.changeScore(60, new TencentFollowBonusHandler(this));
            }
            AppState.submitProfileEdit(activity, "腾讯微博");
        }
        // Posted after either branch, and also for other platform names, so the handler re-reads
        // the stored name and picture for the current binding id.
        handler.sendEmptyMessage(3);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        handler.sendEmptyMessage(0);
    }
}
