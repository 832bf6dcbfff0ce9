package com.sollero.local.view;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.R;

import org.json.JSONObject;

class LikeSuccessHandler extends JsonHttpResponseHandler {
    final LikeClickListener parent;

    LikeSuccessHandler(LikeClickListener parent) {
        this.parent = parent;
    }

    /**
     * Marks the like icon pressed and refreshes the count from the response. Relies on likeIcon
     * and likeCountText set by LikeClickListener.
     */
    public void onSuccess(JSONObject paramJSONObject) {
        super.onSuccess(paramJSONObject);
        this.parent.activity.likeIcon.setBackgroundResource(R.drawable.emoji_icon_press);
        this.parent.activity.showLikeCount(this.parent.activity.totalCount, this.parent.activity.likeCountText, paramJSONObject);
    }
}
