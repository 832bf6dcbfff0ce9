package com.sollero.local.view;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.R;

import org.json.JSONObject;

class LikeSuccessHandler extends JsonHttpResponseHandler {
    final ShareWechatListener parent;

    LikeSuccessHandler(ShareWechatListener parent) {
        this.parent = parent;
    }

    /**
     * Marks the like icon pressed and refreshes the count from the response. Relies on emojiIcon
     * and likeCountText set by ShareWechatListener.
     */
    public void onSuccess(JSONObject paramJSONObject) {
        super.onSuccess(paramJSONObject);
        this.parent.activity.emojiIcon.setBackgroundResource(R.drawable.emoji_icon_press);
        this.parent.activity.showLikeCount(this.parent.activity.totalCount, this.parent.activity.likeCountText, paramJSONObject);
    }
}
