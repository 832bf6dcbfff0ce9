package com.sollero.local.view;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.R;

import org.json.JSONObject;

class LikeResponseHandler extends JsonHttpResponseHandler {
    final LikeClickListener parent;

    LikeResponseHandler(LikeClickListener parent) {
        this.parent = parent;
    }

    /**
     * Same update as LikeSuccessHandler, for likes sent through likeMessage. Both views must be
     * set before the request goes out.
     */
    public void onSuccess(JSONObject paramJSONObject) {
        super.onSuccess(paramJSONObject);
        this.parent.activity.likeIcon.setBackgroundResource(R.drawable.emoji_icon_press);
        this.parent.activity.showLikeCount(this.parent.activity.totalCount, this.parent.activity.likeCountText, paramJSONObject);
    }
}
