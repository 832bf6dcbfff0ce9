package com.sollero.local.adapter;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.sollero.local.R;

import org.json.JSONObject;

/**
 * Response handler for likeMessage. It is identical to LikeResponseHandler but is kept separate for
 * the other request path.
 */
class OwnLikeResponseHandler extends JsonHttpResponseHandler{
    final LikeClickListener parent;
    private final int position;

    OwnLikeResponseHandler(LikeClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onSuccess(JSONObject obj) {
        super.onSuccess(obj);

        // Uses holder.thumbview, so a later like click on another row before this reply arrives
        // would redirect the update.
        parent.holder.thumbview.setBackgroundResource(R.drawable.btn_prisehert);

        parent.holder.applyZanResult(position, parent.holder.hint, obj);
    }
}
